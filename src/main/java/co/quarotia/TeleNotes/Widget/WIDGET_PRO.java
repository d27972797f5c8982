/*
 * Shows one stored note in each placed home-screen widget, read from the private "Data"
 * SharedPreferences under the key "Widget" plus the widget id. updateAppWidget splits the record
 * on "♦♦" and chooses a branch by two flags, secret or not and checklist or plain text. Each
 * branch fills the same widget_clicked RemoteViews and sets a tap target that opens Alert_secret,
 * New_Full_Checklist or EditNotes with the note's fields as extras. Every widget also gets a
 * launcher-image tap that broadcasts ACTION_POPUP back to this provider. onUpdate rebuilds all
 * instances. onReceive opens Widget_POP_LIst for that action, drops the stored record when a
 * widget is deleted, and then rebuilds the widget named by its "ID" extra.
 */
package co.quarotia.TeleNotes.Widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RemoteViews;

import co.quarotia.TeleNotes.EditNotes;
import co.quarotia.TeleNotes.Globle.Globleclass;
import co.quarotia.TeleNotes.New_Full_Checklist;
import co.quarotia.TeleNotes.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Implementation of App Widget functionality.
 */
public class WIDGET_PRO extends AppWidgetProvider {

       /**
        * Ignores the appWidgetIds argument and asks the manager for every instance of this
        * provider, so every placed widget is rebuilt from its stored record on each update
        * broadcast, not only the ones listed.
        */
       @Override
       public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

              Log.e("onUpdate", "AAA");
              ComponentName thisWidget = new ComponentName(context, WIDGET_PRO.class);
              int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
              for (int widgetId : allWidgetIds) {
                     updateAppWidget(context, appWidgetManager, widgetId);
              }
              super.onUpdate(context, appWidgetManager, appWidgetIds);
       }

       /**
        * Builds one widget's view from scratch and pushes it once at the end. When no record is
        * stored, the note texts stay as the layout defines them and only the launcher tap is
        * wired.
        */
       private void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                    int appWidgetId) {


              // For widget 12 this reads key "Widget12"; null means no note is attached to that
              // widget.
              String widgetText = getWidgetData(context, "Widget" + appWidgetId);

              // String.split treats its argument as a regex, but "♦♦" holds no metacharacters, so
              // it splits on the literal pair.
              String seprator = "♦♦";
              // A fresh RemoteViews on every call, so nothing set for an earlier note carries
              // over; each branch must set every text and tap it needs.
              RemoteViews mView = new RemoteViews(context.getPackageName(), R.layout.widget_clicked);


              if (widgetText != null) {
                     // The record needs at least nine fields, and fields 6 and 8 must parse as
                     // integers; otherwise this throws and the widget is not updated on this pass.
                     String[] items = widgetText.split(seprator);
                     String id = items[0];
                     String no = items[1];
                     String title = items[2];
                     String date = items[3];
                     String time = items[4];
                     String desc = items[5];
                     // islist and issecret act as booleans below: any nonzero value takes the
                     // checklist or secret path.
                     int islist = Integer.parseInt(items[6]);
                     // Comma-separated check flags in item order, where "1" means checked.
                     String getStringPos = items[7];
                     int issecret = Integer.parseInt(items[8]);
                     Log.e("id", id + "<");
                     Log.e("no", no + "<");
                     Log.e("date", date + "<");
                     Log.e("time", time + "<");
                     Log.e("islist", islist + "<");
                     Log.e("getStringPos", getStringPos + "<");
                     Log.e("issecret", issecret + "<");



                     // An empty or single-space time marks a widget with no live note; the else
                     // branch then shows only the number field and sets no tap target on linmain.
                     if (time != null && !time.equals("") && !time.equals(" ")) {


                            // Secret notes show the linsecret panel and send taps to Alert_secret
                            // instead of an editor; the non-secret branch hides that panel.
                            if (issecret != 0) {
                                   mView.setViewVisibility(R.id.linsecret, View.VISIBLE);
                                   Log.e("in", "SECRET NOTE WIDGET");


                                   String joined = null;
                                   if (islist != 0) {

                                          Log.e("In", "ISLIST !0");

                                          // Splitting on "●" leaves the text before the first
                                          // bullet as element 0: desc "●Milk●Eggs" gives ["",
                                          // "Milk", "Eggs"], and getStringPos "1,0" gives ["1",
                                          // "0"].
                                          List<String> myList = new ArrayList<String>(Arrays.asList(desc.split("●")));
                                          ArrayList<String> checkedFlags = new ArrayList<String>(Arrays.asList(getStringPos.split(",")));
                                          Log.e("myList.size()", myList.size() + "");


                                          // The list is empty only when desc holds nothing but
                                          // bullets, as in "●●", because split drops trailing
                                          // empty strings; "" still yields one element. The guard
                                          // keeps remove(0) from failing on an empty list.
                                          if (myList.size() != 0) {


                                                 joined = TextUtils.join("\n●", myList);

                                                 // This drops the text before the first "●", so the
                                                 // items line up with the entries of checkedFlags. In the
                                                 // example, ["Milk", "Eggs"] now pairs with ["1",
                                                 // "0"]. Any text before the first bullet is never
                                                 // shown.
                                                 myList.remove(0);
                                                 Log.e("sli", checkedFlags + "");


                                                 // Holds HTML markup that Html.fromHtml parses later:
                                                 // a checked "Milk" adds "<del>Milk </del><Br>" and
                                                 // an unchecked "Eggs" adds "Eggs<Br>", so <del>
                                                 // renders as strikethrough and <Br> as a line break.
                                                 SpannableStringBuilder builder = new SpannableStringBuilder();
                                                 builder.append("");
                                                 SpannableStringBuilder spannableStringBuilder;
                                                 String text = "";
                                                 // Index i is used on both lists, so the loop stops at
                                                 // the shorter one: an empty checklist ("" and "")
                                                 // shows no items. Items beyond the length of checkedFlags are
                                                 // not shown.
                                                 for (int i = 0; i < checkedFlags.size() && i < myList.size(); i++) {


                                                        spannableStringBuilder = new SpannableStringBuilder(myList.get(i));


                                                        // Only the exact string "1" counts as checked; "0",
                                                        // blanks or a flag with a stray space render as
                                                        // unchecked.
                                                        if (checkedFlags.get(i).equals("1")) {


                                                               StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                                                               spannableStringBuilder.setSpan(strikethroughSpan, 0, myList.get(i).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                                               builder.append("<del>" + spannableStringBuilder + " </del><Br>");


                                                        } else {
                                                               Log.e("in", "0");
                                                               ForegroundColorSpan blackForegroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, android.R.color.black));
                                                               spannableStringBuilder.setSpan(blackForegroundColorSpan, 0, myList.get(i).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                                               builder.append(spannableStringBuilder + "<Br>");


                                                        }


                                                        // The two-argument Html.fromHtml exists from API 24
                                                        // (N), and older devices use the one-argument form.
                                                        // tvdesc is reset on each pass with the items so
                                                        // far, so after the last pass it holds the full
                                                        // list. If the loop runs zero times, tvdesc is not
                                                        // set on this path.
                                                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {


                                                               mView.setTextViewText(R.id.tvdesc, Html.fromHtml(builder.toString(), Html.FROM_HTML_MODE_LEGACY));
                                                               builder.toString();


                                                        } else {


                                                               mView.setTextViewText(R.id.tvdesc, Html.fromHtml(builder.toString()));


                                                        }

                                                 }

                                                 Log.e("text", text + "");
                                                 // A tap on the secret panel or its title opens
                                                 // Alert_secret with the note fields, the item list
                                                 // under "test", the raw desc under "MSg" and both
                                                 // flags.
                                                 Intent clickIntent = new Intent(context, Alert_secret.class);

                                                 // The data URI ends in the widget id, so widget 7's
                                                 // intent ends "/7". Intents for different widgets
                                                 // then differ under Intent.filterEquals, and their
                                                 // PendingIntents stay separate.
                                                 Uri data = Uri.withAppendedPath(Uri.parse("\"ABCD\"://widget/id/"), String.valueOf(appWidgetId));

                                                 clickIntent.putStringArrayListExtra("test", (ArrayList<String>) myList);
                                                 clickIntent.putExtra("MSg", desc);
                                                 clickIntent.putExtra("Name", title);
                                                 clickIntent.putExtra("ID", id);
                                                 clickIntent.putExtra("Number", no);
                                                 clickIntent.putExtra("Date", date);
                                                 clickIntent.putExtra("Time", time);
                                                 clickIntent.setData(data);
                                                 clickIntent.putExtra("widid", appWidgetId);
                                                 clickIntent.putExtra("From", "Widget");
                                                 clickIntent.putExtra("ISLIST", islist);
                                                 clickIntent.putExtra("ISSecret", issecret);


                                                 // Request code appWidgetId with FLAG_UPDATE_CURRENT
                                                 // gives one PendingIntent per widget whose extras
                                                 // are replaced on each refresh, so a tap carries the
                                                 // latest note fields.
                                                 PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                                                 mView.setOnClickPendingIntent(R.id.linsecret, pendingIntent);
                                                 mView.setOnClickPendingIntent(R.id.tvsecretTitle, pendingIntent);

                                          } else {

                                                 // With no items, the description is cleared and
                                                 // Alert_secret gets an empty "MSg" and an empty list
                                                 // under "test".
                                                 mView.setTextViewText(R.id.tvdesc, "");

                                                 if (desc.equals("")) {


                                                 }





                                                 Intent clickIntent = new Intent(context, Alert_secret.class);

                                                 Uri data = Uri.withAppendedPath(Uri.parse("\"ABCD\"://widget/id/"), String.valueOf(appWidgetId));

                                                 clickIntent.putStringArrayListExtra("test", (ArrayList<String>) myList);
                                                 clickIntent.putExtra("MSg", "");
                                                 clickIntent.putExtra("Name", title);
                                                 clickIntent.putExtra("ID", id);
                                                 clickIntent.putExtra("Number", no);
                                                 clickIntent.putExtra("Date", date);
                                                 clickIntent.putExtra("Time", time);
                                                 clickIntent.setData(data);
                                                 clickIntent.putExtra("widid", appWidgetId);
                                                 clickIntent.putExtra("From", "Widget");
                                                 clickIntent.putExtra("ISLIST", islist);
                                                 clickIntent.putExtra("ISSecret", issecret);

                                                 PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                                                 mView.setOnClickPendingIntent(R.id.linsecret, pendingIntent);
                                                 mView.setOnClickPendingIntent(R.id.tvsecretTitle, pendingIntent);


                                          }



                                   } else {

                                          // A plain secret note shows desc verbatim, not parsed as
                                          // HTML, and uses the same Alert_secret target.
                                          Log.e("In", "ISLIST 0");
                                          mView.setTextViewText(R.id.tvdesc, desc);

                                          Intent clickIntent = new Intent(context, Alert_secret.class);

                                          Uri data = Uri.withAppendedPath(Uri.parse("\"ABCD\"://widget/id/"), String.valueOf(appWidgetId));
                                          clickIntent.putExtra("widid", appWidgetId);
                                          clickIntent.putExtra("ID", id);
                                          clickIntent.putExtra("Number", no);
                                          clickIntent.putExtra("MSg", desc);
                                          clickIntent.putExtra("Date", date);
                                          clickIntent.putExtra("Time", time);
                                          clickIntent.setData(data);
                                          clickIntent.putExtra("Name", title);
                                          clickIntent.putExtra("From", "Widget");
                                          clickIntent.putExtra("ISLIST", islist);
                                          clickIntent.putExtra("ISSecret", issecret);

                                          // Same per-widget request code as the checklist path;
                                          // taps are wired to the panel and its title only.
                                          PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                                          mView.setOnClickPendingIntent(R.id.linsecret, pendingIntent);
                                          mView.setOnClickPendingIntent(R.id.tvsecretTitle, pendingIntent);


                                   }


                                   // The title gets a trailing colon, so "Shopping" shows as
                                   // "Shopping:".
                                   mView.setTextViewText(R.id.tvsecretTitle, title + ":");
                                   // Rewrites the stored "yyyy-MM-dd HH:mm:ss" timestamp as
                                   // "dd-MMM-yyyy". The time part is dropped, and the month
                                   // becomes its short name in the default locale. If parsing
                                   // fails, the exception is logged and txvWidgetTitle keeps its
                                   // existing text.
                                   try {
                                          DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                          Date input = inputFormat.parse(date);
                                          DateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy");
                                          String outputDateStr = outputFormat.format(input);


                                          mView.setTextViewText(R.id.txvWidgetTitle, outputDateStr);

                                   } catch (ParseException e) {
                                          e.printStackTrace();
                                          Log.e("e", e + "");
                                   }


                            } else {


                                   // Non-secret notes hide the secret panel and open the checklist
                                   // or note editor directly.
                                   mView.setViewVisibility(R.id.linsecret, View.GONE);
                                   Log.e("in", "Not secret");


                                   String joined = null;
                                   if (islist != 0) {

                                          Log.e("In", "ISLIST !0");

                                          // Same split as the secret branch, but
                                          // New_Full_Checklist receives the raw desc under
                                          // "joined" and the title under "title" instead of "MSg"
                                          // and "Name".
                                          List<String> myList = new ArrayList<String>(Arrays.asList(desc.split("●")));
                                          ArrayList<String> checkedFlags = new ArrayList<String>(Arrays.asList(getStringPos.split(",")));
                                          Log.e("myList", myList + "");
                                          Log.e("myList.size()", myList.size() + "");


                                          if (myList.size() != 0) {


                                                 Log.e("in", myList + "Removed");
                                                 joined = TextUtils.join("\n●", myList);

                                                 // Element 0 is dropped here as in the secret branch;
                                                 // the intent below then carries this shortened list.
                                                 myList.remove(0);
                                                 Log.e("myList", myList + "");
                                                 Log.e("sli", checkedFlags + "");


                                                 SpannableStringBuilder builder = new SpannableStringBuilder();
                                                 builder.append("");
                                                 SpannableStringBuilder spannableStringBuilder;
                                                 String text = "";
                                                 // Bounded by both lists, as in the secret loop.
                                                 for (int i = 0; i < checkedFlags.size() && i < myList.size(); i++) {


                                                        spannableStringBuilder = new SpannableStringBuilder(myList.get(i));


                                                        // Same rule as the secret loop: only "1" strikes an
                                                        // item through.
                                                        if (checkedFlags.get(i).equals("1")) {
                                                               Log.e("myList.get(i)", myList.get(i) + "");


                                                               StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                                                               spannableStringBuilder.setSpan(strikethroughSpan, 0, myList.get(i).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                                               builder.append("<del>" + spannableStringBuilder + " </del><Br>");

                                                               Log.e("spannableStringBuilder", spannableStringBuilder + "");

                                                        } else {
                                                               Log.e("in", "0");
                                                               ForegroundColorSpan blackForegroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, android.R.color.black));
                                                               spannableStringBuilder.setSpan(blackForegroundColorSpan, 0, myList.get(i).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                                               builder.append(spannableStringBuilder + "<Br>");


                                                        }

                                                        Log.e("builder", builder + "");

                                                        // Re-renders the text so far on each pass, choosing
                                                        // the fromHtml form by API level as above.
                                                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {


                                                               mView.setTextViewText(R.id.tvdesc, Html.fromHtml(builder.toString(), Html.FROM_HTML_MODE_LEGACY));


                                                        } else {


                                                               mView.setTextViewText(R.id.tvdesc, Html.fromHtml(builder.toString()));


                                                        }

                                                 }

                                                 Log.e("text", text + "");
                                                 // A tap on the main container or the list text opens
                                                 // New_Full_Checklist for this note.
                                                 Intent clickIntent = new Intent(context, New_Full_Checklist.class);

                                                 Uri data = Uri.withAppendedPath(Uri.parse("\"ABCD\"://widget/id/"), String.valueOf(appWidgetId));

                                                 clickIntent.putStringArrayListExtra("test", (ArrayList<String>) myList);
                                                 clickIntent.putExtra("joined", desc);
                                                 clickIntent.putExtra("title", title);
                                                 clickIntent.putExtra("ID", id);
                                                 clickIntent.putExtra("Number", no);
                                                 clickIntent.putExtra("Date", date);
                                                 clickIntent.putExtra("Time", time);
                                                 clickIntent.setData(data);
                                                 clickIntent.putExtra("widid", appWidgetId);
                                                 clickIntent.putExtra("From", "Widget");
                                                 clickIntent.putExtra("ISLIST", islist);
                                                 clickIntent.putExtra("ISSecret", issecret);


                                                 PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                                                 // Wired to both linmain and tvdesc, unlike the plain
                                                 // note, which is wired only to linmain.
                                                 mView.setOnClickPendingIntent(R.id.linmain, pendingIntent);
                                                 mView.setOnClickPendingIntent(R.id.tvdesc, pendingIntent);

                                          } else {

                                                 // An all-bullet desc clears the description; the
                                                 // checklist screen then receives an empty "joined"
                                                 // and an empty list.
                                                 mView.setTextViewText(R.id.tvdesc, "");

                                                 if (desc.equals("")) {

                                                 }




                                                 Intent clickIntent = new Intent(context, New_Full_Checklist.class);

                                                 Uri data = Uri.withAppendedPath(Uri.parse("\"ABCD\"://widget/id/"), String.valueOf(appWidgetId));

                                                 clickIntent.putStringArrayListExtra("test", (ArrayList<String>) myList);
                                                 clickIntent.putExtra("joined", "");
                                                 clickIntent.putExtra("title", title);
                                                 clickIntent.putExtra("ID", id);
                                                 clickIntent.putExtra("Number", no);
                                                 clickIntent.putExtra("Date", date);
                                                 clickIntent.putExtra("Time", time);
                                                 clickIntent.setData(data);
                                                 clickIntent.putExtra("widid", appWidgetId);
                                                 clickIntent.putExtra("From", "Widget");
                                                 clickIntent.putExtra("ISLIST", islist);
                                                 clickIntent.putExtra("ISSecret", issecret);


                                                 PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                                                 mView.setOnClickPendingIntent(R.id.linmain, pendingIntent);
                                                 mView.setOnClickPendingIntent(R.id.tvdesc, pendingIntent);


                                          }


                                          Log.e("joined", joined + "<<");

                                   } else {

                                          Log.e("In", "ISLIST 0");
                                          // Plain notes show desc as plain text, not HTML, and
                                          // open EditNotes.
                                          mView.setTextViewText(R.id.tvdesc, desc);

                                          Intent clickIntent = new Intent(context, EditNotes.class);

                                          Uri data = Uri.withAppendedPath(Uri.parse("\"ABCD\"://widget/id/"), String.valueOf(appWidgetId));
                                          clickIntent.putExtra("widid", appWidgetId);
                                          clickIntent.putExtra("ID", id);
                                          clickIntent.putExtra("Number", no);
                                          clickIntent.putExtra("MSg", desc);
                                          clickIntent.putExtra("Date", date);
                                          clickIntent.putExtra("Time", time);
                                          clickIntent.setData(data);
                                          clickIntent.putExtra("Name", title);
                                          clickIntent.putExtra("From", "Widget");
                                          clickIntent.putExtra("ISLIST", islist);
                                          clickIntent.putExtra("ISSecret", issecret);

                                          // Uses the same per-widget request code and data URI
                                          // scheme as the other branches, so only one tap target
                                          // per widget is live at a time.
                                          PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                                          mView.setOnClickPendingIntent(R.id.linmain, pendingIntent);


                                   }


                                   // Non-secret notes use tvTitle, while secret ones use
                                   // tvsecretTitle inside the linsecret panel.
                                   mView.setTextViewText(R.id.tvTitle, title + ":");
                                   try {
                                          // Same date conversion as the secret branch, with the
                                          // same fallback of leaving txvWidgetTitle untouched on a
                                          // parse error.
                                          DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                          Date input = inputFormat.parse(date);
                                          DateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy");
                                          String outputDateStr = outputFormat.format(input);


                                          mView.setTextViewText(R.id.txvWidgetTitle, outputDateStr);

                                   } catch (ParseException e) {
                                          e.printStackTrace();
                                          Log.e("e", e + "");
                                   }


                            }


                     } else {

                            // No live note: the number field takes the title slot, the description
                            // is emptied, the tap on linmain is set to null, and the secret panel
                            // is hidden.
                            Log.e("in", "null id");
                            mView.setTextViewText(R.id.tvTitle, no);
                            mView.setTextViewText(R.id.tvdesc, "");
                            mView.setOnClickPendingIntent(R.id.linmain, null);
                            mView.setViewVisibility(R.id.linsecret, View.GONE);

                     }




              }

              // Runs for every widget, with or without a record: the launcher image sends
              // ACTION_POPUP back to this provider. The id goes in both EXTRA_APPWIDGET_ID and
              // "ID"; onReceive reads "ID".
              Intent intent = new Intent (context, WIDGET_PRO.class);
              intent.setAction(ACTION_POPUP);
              intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
              intent.putExtra("ID", appWidgetId);
              // A broadcast PendingIntent with request code appWidgetId keeps each widget's popup
              // intent separate, and FLAG_UPDATE_CURRENT refreshes its extras.
              PendingIntent pendingIntent = PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
              mView.setOnClickPendingIntent(R.id.widgetImgLauncher, pendingIntent);
              // Pushes the assembled views; every set call above only records an action on mView
              // until this point.
              appWidgetManager.updateAppWidget(appWidgetId, mView);


       }


       @Override
       public void onEnabled(Context context) {
              super.onEnabled(context);


       }

       /**
        * onReceive matches this action to tell launcher-image taps apart from other broadcasts, so
        * it must equal the action set on the intent in updateAppWidget.
        */
       public static final String ACTION_POPUP = "com.example.widgets.ACTION_POPUP_START";

       /**
        * Every broadcast to this provider arrives here. After the popup or delete handling, it
        * rebuilds the widget named by the "ID" extra and then hands the intent to the base class.
        */
       @Override
       public void onReceive(Context context, Intent intent) {

              // Broadcasts without an "ID" extra read -1 here; the ACTION_POPUP intent built in
              // updateAppWidget always sets it.
              int widgetId = intent.getIntExtra("ID", -1);
              Log.e("widgetId", widgetId + "");



              String widgetText = getWidgetData(context, "Widget" + widgetId);


              ComponentName thisWidget = new ComponentName(context, PopupWindow.class);
              AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

              appWidgetManager.getAppWidgetIds(thisWidget);



              // On a launcher tap, opens Widget_POP_LIst for this widget. FLAG_ACTIVITY_NEW_TASK
              // is needed because a receiver's context is not an activity.
              if (intent.getAction().equals(ACTION_POPUP)) {
                     Log.e("IN", "com.example.widgets.ACTION_POPUP_START");
                     Log.e("IN widgetId", widgetId + "");
                     Intent popUpIntent = new Intent(context, Widget_POP_LIst.class);
                     popUpIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                     popUpIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
                     popUpIntent.putExtra("ID", widgetId);
                     context.startActivity(popUpIntent);
              } else if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(intent.getAction())) {
                     Bundle e = intent.getExtras();
                     // Deletion reads the id from the standard extra; INVALID_APPWIDGET_ID means
                     // the extra was missing, and nothing is removed.
                     int AppWidgetID = e.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);

                     if (AppWidgetID != AppWidgetManager.INVALID_APPWIDGET_ID) {
                            // read the stored note before its entry is removed
                            String widgetText1 = getWidgetData(context, "Widget" + AppWidgetID);
                            String seprator1 = "♦♦";

                            // Removes the stored record. apply() changes the in-memory preferences
                            // at once and writes to disk in the background, so later reads in this
                            // process already get null.
                            RemoveWidgetData(context, "Widget" + AppWidgetID);


                            if (widgetText1 != null) {


                                   // Only the first field, the note id, is used; it is passed to
                                   // Globleclass.RemoveUID_ID with the application context.
                                   String[] items = widgetText1.split(seprator1);
                                   String id = items[0];


                                   Log.e("id", id + "<");


                                   Globleclass.RemoveUID_ID(context.getApplicationContext(), id);

                            }


                     }
                     // onDeleted is called with the single id from the extra, which is
                     // INVALID_APPWIDGET_ID when the extra was missing.
                     onDeleted(context, new int[]{AppWidgetID});
              }


              updateAppWidget(context, appWidgetManager, widgetId);


              // The base class routes standard widget broadcasts such as ACTION_APPWIDGET_UPDATE
              // to onUpdate.
              super.onReceive(context, intent);
       }


       /**
        * Adds nothing to the base behaviour; the stored record is removed in onReceive instead.
        */
       @Override
       public void onDeleted(Context context, int[] appWidgetIds) {





              super.onDeleted(context, appWidgetIds);
       }



       /**
        * Reads one note record from the private "Data" preferences and returns null when the key
        * is absent; keys are "Widget" plus a widget id.
        */
       public String getWidgetData(Context context, String file_name) {
              SharedPreferences myPrefs = context.getSharedPreferences("Data", Context.MODE_PRIVATE);


              return myPrefs.getString(file_name, null);
       }


       /**
        * Deletes one key from the same "Data" preferences; removing a key that is not there leaves
        * the stored data unchanged.
        */
       public void RemoveWidgetData(Context context, String file_name) {

              Log.e("in", "RemovedWidget");
              Log.e("Key", ">" + file_name);


              SharedPreferences myPrefs = context.getSharedPreferences("Data", Context.MODE_PRIVATE);
              String json = myPrefs.getString(file_name, null);

              SharedPreferences.Editor prefsEditor = myPrefs.edit();
              prefsEditor.remove(file_name);
              prefsEditor.apply();



       }


}
