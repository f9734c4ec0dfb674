package com.callavan;

import android.app.Application;

import com.callavan.broadcastrevicer.ConnectivityReceviver;
import com.google.firebase.FirebaseApp;

/**
 * Application class. Keeps the running instance in a static field, set in onCreate, where it also
 * sets up Firebase, and hands the chat screens' connectivity listener to ConnectivityReceviver.
 */
public class MyApplication extends Application {

    private static MyApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        FirebaseApp.initializeApp(this);
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    public void setConnectivityListener(ConnectivityReceviver.ConnectivityReceiverListener listener) {
        ConnectivityReceviver.connectivityReceiverListener = listener;
    }
}
