// Stand-in for the B4A Phone library's Phone, written from this project's calls: sends broadcasts.
package anywheresoftware.b4a.phone;

import android.content.Intent;
import anywheresoftware.b4a.BA;

public class Phone {
    public void SendBroadcastIntent(Intent intent) {
        BA.applicationContext.sendBroadcast(intent);
    }
}
