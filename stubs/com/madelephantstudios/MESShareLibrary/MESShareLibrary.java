// Stand-in for the MESShareLibrary, written from this project's calls: shares a file through an ACTION_SEND chooser.
package com.madelephantstudios.MESShareLibrary;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import anywheresoftware.b4a.BA;

public class MESShareLibrary {
    public void sharebinary(BA ba, String uri, String mimeType, String subject, String text) {
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType(mimeType)
                .putExtra(Intent.EXTRA_STREAM, Uri.parse(uri))
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, text);
        // The Uri is a file:// one: from targetSdk 24 on, Android throws FileUriExposedException when it
        // leaves the app, unless the VM policy lets it (this clears that death penalty).
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Context c = ba.activity != null ? ba.activity : BA.applicationContext;
        Intent chooser = Intent.createChooser(send, subject);
        if (ba.activity == null) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(chooser);
    }
}
