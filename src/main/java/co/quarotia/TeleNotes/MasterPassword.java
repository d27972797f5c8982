/*
 * Lets the user set or change a master password kept by UserSessionManager. onCreate reads any
 * stored value from the session's user details and picks one of two click handlers for the submit
 * button. If a value is stored, the old-password field is shown and must match the stored value
 * first. If nothing is stored, that field is hidden and a label is shown instead. Both paths then
 * require a non-empty new password typed identically twice, save it with session.MASTERPASS,
 * confirm with a toast and finish the activity.
 */
package co.quarotia.TeleNotes;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import co.quarotia.TeleNotes.Globle.Globleclass;
import co.quarotia.TeleNotes.Globle.UserSessionManager;

import java.util.HashMap;

public class MasterPassword extends AppCompatActivity {
    EditText edPass;
    EditText edOldpass;
    EditText edNewpass,edReenternew;
    Button btnSub;
    TextView tvlabel;
    UserSessionManager session;
    HashMap<String, String> user;
    /**
     * Stays null when no master password is stored, which selects the first-time setup branch in
     * onCreate.
     */
    String masterpa=null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_secretpassword);

        // Find the toolbar view inside the activity layout
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Sets the Toolbar to act as the ActionBar for this Activity window.
        // Make sure the toolbar exists in the activity and is not null
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        session = new UserSessionManager(getApplicationContext());
        user = session.getUserDetails();
        // Looked up in the session's user-details map under the Globleclass.MASTER_Pass key.
        masterpa = user.get(Globleclass.MASTER_Pass);
        edPass =(EditText)findViewById(R.id.editName);
        edOldpass =(EditText)findViewById(R.id.edoldpaa);
        edNewpass =(EditText)findViewById(R.id.ednewpass);
        edReenternew =(EditText)findViewById(R.id.edCinfmNew);
        tvlabel=(TextView)findViewById(R.id.tvlabel);
        btnSub =(Button)findViewById(R.id.btnSub);
        // The branch is chosen once, when the screen is created, so a password saved during this
        // visit does not switch handlers.
        if(masterpa!=null){
            // The stored value is placed in edPass but the field is hidden, so it is never
            // displayed.
            edPass.setText(masterpa);
            edPass.setVisibility(View.GONE);
            tvlabel.setVisibility(View.GONE);
            edOldpass.setVisibility(View.VISIBLE);
            btnSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks run in order and stop at the first failure, setting an error only on
                    // that field: empty old, wrong old, empty new, empty confirm, then confirm
                    // differing from new.
                    if(edOldpass.getText().toString().equals("")){
                        edOldpass.setError("Enter Your Old Master Password");
                    }
                    else {
                        // An exact, case-sensitive match against the stored value, with no
                        // trimming; for example, a stored "Abc" rejects "abc".
                        if(edOldpass.getText().toString().equals(masterpa)){
                            if(edNewpass.getText().toString().equals("")){
                                edNewpass.setError("Enter New Password");
                            }
                            else {
                                if(edReenternew.getText().toString().equals("")){
                                    edReenternew.setError("Re-Enter New Password");
                                }
                                else {
                                    // Compared without trimming, so new "abc" with confirm "abc "
                                    // fails here and nothing is saved.
                                    if(edReenternew.getText().toString().equals(edNewpass.getText().toString())){
                                        // Overwrites the stored value; finish() runs only after
                                        // saving, so a failed check keeps the user on the screen.
                                        session.MASTERPASS(edNewpass.getText().toString());
                                        Toast.makeText(MasterPassword.this,"Master Password Updated",Toast.LENGTH_LONG).show();
                                        finish();
                                    }
                                    else {
                                        edReenternew.setError("RE-Enter Password Not Match to new Password ");
                                    }
                                }
                            }
                        }
                        else {
                            edOldpass.setError("Master Password not Matched");
                        }
                    }
                }
            });
        }
        else {
            // With nothing stored there is no old password to check, so this handler goes straight
            // to the new and confirm checks.
            edPass.setVisibility(View.GONE);
            edOldpass.setVisibility(View.GONE);
            tvlabel.setVisibility(View.VISIBLE);
            btnSub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(edNewpass.getText().toString().equals("")){
                        edNewpass.setError("Enter New Password");
                    }
                    else {
                        if(edReenternew.getText().toString().equals("")){
                            edReenternew.setError("Re-Enter New Password");
                        }
                        else{
                            // Same exact-equality rule as in the change flow; only a matching pair
                            // is saved.
                            if(edReenternew.getText().toString().equals(edNewpass.getText().toString())){
                                session.MASTERPASS(edNewpass.getText().toString());
                                Toast.makeText(MasterPassword.this,"Master Password Saved",Toast.LENGTH_LONG).show();
                                finish();
                            }
                            else {
                                edReenternew.setError("RE-Enter Password Not Match to new Password ");
                            }
                        }
                    }
                }
            });
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up arrow enabled in onCreate, and it closes the
        // screen; super is still called afterward.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
