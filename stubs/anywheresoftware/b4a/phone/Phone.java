// Stand-in for the B4A Phone library's Phone and ContentChooser, written from this project's calls: sends broadcasts, picks content.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Intent;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class Phone {
    public void SendBroadcastIntent(Intent intent) {
        BA.applicationContext.sendBroadcast(intent);
    }

    /** The system picker for one item of a MIME type; the answer raises eventName_Result(Success, Dir, FileName). */
    public static class ContentChooser {
        private String eventName;

        public void Initialize(String eventName) {
            this.eventName = eventName;
        }

        /** A picked item comes as (File.CONTENT_DIR, its Uri); a cancel as (False, "", ""). */
        public void Show(final BA ba, String mimeType, String title) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType).addCategory(Intent.CATEGORY_OPENABLE);
            ba.startActivityForResult(new BA.IOnActivityResult() {
                @Override
                public void ResultArrived(int resultCode, Intent data) {
                    if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null)
                        ba.raiseEvent(null, eventName + "_result", true, File.CONTENT_DIR, data.getData().toString());
                    else
                        ba.raiseEvent(null, eventName + "_result", false, "", "");
                }
            }, Intent.createChooser(pick, title));
        }
    }
}
