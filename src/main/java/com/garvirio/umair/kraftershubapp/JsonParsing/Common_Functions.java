/*
 * Screen helpers built around one Context: a connectivity check the screens run before each
 * network request, the dialog they show when it fails, and a long toast.
 */
package com.garvirio.umair.kraftershubapp.JsonParsing;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

/**
 * Small helpers the screens share: the network check, the no-internet dialog and a toast.
 */
public class Common_Functions {

    Context con;

    public Common_Functions(Context con) {
        this.con = con;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is up, and a missing manager is treated
        // the same way, so both count as offline.
        NetworkInfo activeNetwork = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public void No_internet_dialog() {
        // The builder needs an activity context to show a dialog; every caller shown passes its
        // Activity.
        new AlertDialog.Builder(con)
                .setTitle("No internet connection")
                .setMessage("Please check your internet connection and try again.")
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                .show();
    }

    public void ShowToast(String msg) {
        Toast.makeText(con, msg, Toast.LENGTH_LONG).show();
    }
}
