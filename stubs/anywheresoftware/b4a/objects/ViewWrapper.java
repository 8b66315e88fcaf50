// Stand-in for the B4A runtime's common view-wrapper base, written from this project's calls: events, geometry from layout params.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {

    /** Wraps a new view and wires `<event>_click` / `<event>_touch` of the BA's target, when those subs exist; the View is the sender. */
    protected void innerInitialize(final BA ba, String eventName, T view) {
        setObject(view);
        if (eventName == null || eventName.length() == 0) return;
        final String ev = eventName.toLowerCase();
        if (Common.SubExists(ba, ba.eventTarget, ev + "_click"))
            view.setOnClickListener(v -> ba.raiseEvent(v, ev + "_click"));
        if (Common.SubExists(ba, ba.eventTarget, ev + "_touch"))
            view.setOnTouchListener((v, e) -> {
                ba.raiseEvent(v, ev + "_touch", e.getAction(), e.getX(), e.getY());
                return true;
            });
    }

    /** Absolute-position params of the view, created from its current ones when needed. */
    private BALayout.LayoutParams lp() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        if (p instanceof BALayout.LayoutParams) return (BALayout.LayoutParams) p;
        return p == null ? new BALayout.LayoutParams(0, 0, 0, 0) : new BALayout.LayoutParams(0, 0, p.width, p.height);
    }

    private void setLp(BALayout.LayoutParams p) {
        getObject().setLayoutParams(p);
    }

    public int getLeft() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        return p instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) p).left : getObject().getLeft();
    }

    public int getTop() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        return p instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) p).top : getObject().getTop();
    }

    public int getWidth() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        return p != null && p.width >= 0 ? p.width : getObject().getWidth();
    }

    public int getHeight() {
        ViewGroup.LayoutParams p = getObject().getLayoutParams();
        return p != null && p.height >= 0 ? p.height : getObject().getHeight();
    }

    public void setLeft(int left) {
        BALayout.LayoutParams p = lp();
        p.left = left;
        setLp(p);
    }

    public void setTop(int top) {
        BALayout.LayoutParams p = lp();
        p.top = top;
        setLp(p);
    }

    public void setWidth(int width) {
        BALayout.LayoutParams p = lp();
        p.width = width;
        setLp(p);
    }

    public void setHeight(int height) {
        BALayout.LayoutParams p = lp();
        p.height = height;
        setLp(p);
    }

    public void SetLayout(int left, int top, int width, int height) {
        setLp(new BALayout.LayoutParams(left, top, width, height));
    }

    public Object getTag() {
        return getObject().getTag();
    }

    public void setTag(Object tag) {
        getObject().setTag(tag);
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean getEnabled() {
        return getObject().isEnabled();
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }

    public void setBackground(Drawable drawable) {
        getObject().setBackground(drawable);
    }

    /** null removes the background. */
    public void SetBackgroundImage(Bitmap bitmap) {
        getObject().setBackground(bitmap == null ? null : new android.graphics.drawable.BitmapDrawable(getObject().getResources(), bitmap));
    }

    public void BringToFront() {
        getObject().bringToFront();
    }

    /** Moves the view to index 0 of its parent, keeping its layout params. */
    public void SendToBack() {
        View v = getObject();
        ViewGroup parent = (ViewGroup) v.getParent();
        if (parent == null) return;
        ViewGroup.LayoutParams p = v.getLayoutParams();
        parent.removeView(v);
        parent.addView(v, 0, p);
    }

    public void RemoveView() {
        View v = getObject();
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
    }

    public void Invalidate() {
        getObject().invalidate();
    }
}
