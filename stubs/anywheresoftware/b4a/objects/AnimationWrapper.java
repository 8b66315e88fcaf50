// Stand-in for the B4A runtime's AnimationWrapper, written from this project's calls: Scale/AlphaAnimation raising `<event>_animationend`.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AnimationWrapper extends AbsObjectWrapper<Animation> {

    /** Scales about the view's centre. */
    public void InitializeScaleCenter(BA ba, String eventName, float fromX, float fromY, float toX, float toY, View view) {
        // The view argument is ignored, and the pivot is half of whatever view later runs the
        // animation. B4A instead takes the centre from the given view's size when the animation is
        // initialized.
        init(ba, eventName, new ScaleAnimation(fromX, toX, fromY, toY,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
    }

    public void InitializeAlpha(BA ba, String eventName, float from, float to) {
        init(ba, eventName, new AlphaAnimation(from, to));
    }

    private void init(final BA ba, String eventName, final Animation a) {
        setObject(a);
        final String ev = eventName.toLowerCase() + "_animationend";
        a.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                ba.raiseEvent(a, ev);
            }
        });
    }

    public void setDuration(long ms) {
        getObject().setDuration(ms);
    }

    public void setRepeatCount(int count) {
        getObject().setRepeatCount(count);
    }

    /** 1 = restart, 2 = reverse (Animation.RESTART / REVERSE). */
    public void setRepeatMode(int mode) {
        getObject().setRepeatMode(mode);
    }

    public void Start(View view) {
        view.startAnimation(getObject());
    }
}
