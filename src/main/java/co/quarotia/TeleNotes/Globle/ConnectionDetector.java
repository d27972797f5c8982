package co.quarotia.TeleNotes.Globle;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Network checks. isConnectingToInternet reads only the local network state; the other two go to
 * the network and block the calling thread.
 */
public class ConnectionDetector {

    private Context _context;

    public ConnectionDetector(Context context) {
        this._context = context;
    }

    /**
     * True only for an active network in the CONNECTED state.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null)
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    Log.e("Internet-->", "Connection TRUE");
                    return true;
                }

        }
        Log.e("Internet-->", "Connection False");
        return false;
    }

    /**
     * True when the name www.google.com resolves.
     */
    public boolean isInternetActiveWithInetAddress() {
        try {
            InetAddress inetAddress = InetAddress.getByName("www.google.com");
            return !inetAddress.getHostAddress().equals("");
        } catch (IOException e) {
            Log.e("Net}-->", e + "");
            return false;
        }
    }

    /**
     * True when there is a connected network and http://www.google.com answers 200.
     */
    public static boolean hasActiveInternetConnection(Context context) {
        return new ConnectionDetector(context).isConnectingToInternet()
                && PinNotofication.hasActiveInternetConnection();
    }
}
