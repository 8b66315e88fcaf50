/*
 * Builds and drives a strip of icon buttons for a camera screen, inside a panel that it adds to an
 * activity. _initialize loads the icons from the assets and lays them out as a vertical column or,
 * in pick mode, a horizontal row. It then draws the newest-picture thumbnail and leaves the panel
 * hidden. _setstate later shows the panel and picks which icons are visible for the camera mode
 * and the state code; icons that share a slot sit in one place and only their visibility changes.
 * Every icon click vibrates and then forwards a sub of the same name to the main activity, and
 * _releaseresources recycles the bitmaps and detaches the panel.
 */
package com.galnodex.sphere;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Each instance owns one panel and its icon views; callSub is how the runtime delivers their click
 * events to this instance.
 */
public class cpanelcam extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub table is built by reflection on the first instance and shared by all later ones, so
     * later instances skip the scan.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context only on the first call for this instance; every later call, including
     * a repeated _initialize, raises class_globals, which resets all fields and replaces every
     * view wrapper with a new one.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.galnodex.sphere.cpanelcam");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            // In shell mode the CREATE event is raised and the method returns, so class_globals is
            // not raised on that first call.
            if (BA.isShellModeRuntimeCheck(ba)) {
                ba.raiseEvent2(null, true, "CREATE", true, "com.galnodex.sphere.cpanelcam", ba);
                return;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Both icon paths hold the same file; the first goes to the capture icon and the second to the
 * camera-mode icon.
 */
public String _camera_icon_file_fitsize = "";
public String _camera_icon_file = "";
public int _pnlcam_bkgd = 0;
public anywheresoftware.b4a.objects.PanelWrapper _panel = null;
public anywheresoftware.b4a.objects.ActivityWrapper _activity = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _ivinfo = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _ivconfig = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _ivflash = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _ivfrontback = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _ivshare = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _ivdiscard = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _ivsetas = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _ivcam = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _ivcammode = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _ivpicmode = null;
/**
 * Camera mode flag; _setstate lets flash and front/back show only while it is true.
 */
public boolean _mode_camara = false;
/**
 * Set once in _initialize: it selects the horizontal layout and the ic_menu_set_as icon instead of
 * ic_menu_set_as2.
 */
public boolean _pickmode = false;
/**
 * Holds one of the four state codes below and starts at normal.
 */
public int _currentstate = 0;
/**
 * State codes are 0 normal, 1 processing, 2 processed and 3 saved, assigned in _class_globals;
 * _setstate treats processed and saved as a result on screen.
 */
public int _estat_common_normal = 0;
public int _estat_common_processing = 0;
public int _estat_common_processed = 0;
public int _estat_common_saved = 0;
/**
 * Slot size and offsets of the vertical layout, in pixels; the horizontal layout uses its own
 * locals instead.
 */
public int _w_pic = 0;
public int _h_pic = 0;
public int _x0_pic = 0;
public int _y0_pic = 0;
public int _centre_y = 0;
/**
 * Kept in the range 0 to 3 by _setselectedmode; _initialize sets 1.
 */
public int _selectedmode = 0;
/**
 * Remembers the last value given to _setpanelbarvisible, so the arrow icon is reloaded only on a
 * change.
 */
public boolean _pnlbar_visible = false;
/**
 * Panel placement as given to _initialize, in the activity's coordinates.
 */
public int _panelleft = 0;
public int _paneltop = 0;
public int _panelwidth = 0;
public int _panelheight = 0;
public main _main = null;
public utils _utils = null;
public stats _stats = null;
/**
 * Paints onto the IVPicMode view's background two cyan cards stacked behind the picture, each with
 * a white top edge, so the view reads as a pile of photos. Drawing order matters, because each
 * shape covers the lower part of the one before it and leaves only a strip showing. For a 100 x
 * 100 view the back card spans x 10 to 90 from y 0, the middle card x 5 to 95 from y 5, and the
 * picture x 0 to 100 from y 10 down, with white lines at y 0, 5 and 10.
 */
public String _actualitza_latest_pic() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
String _sfetaambthumbnail = "";
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cv.Initialize((android.view.View)(_ivpicmode.getObject()));
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r.Initialize((int) (_ivpicmode.getWidth()*2/(double)20),(int) (0),(int) (_ivpicmode.getWidth()*18/(double)20),(int) (_ivpicmode.getHeight()));
_cv.DrawRect(_r.getObject(),__c.Colors.Cyan,__c.True,(float) (1));
_cv.DrawLine((float) (_ivpicmode.getWidth()*2/(double)20),(float) (0),(float) (_ivpicmode.getWidth()*18/(double)20),(float) (0),__c.Colors.White,(float) (1));
_r.Initialize((int) (_ivpicmode.getWidth()/(double)20),(int) (_ivpicmode.getHeight()/(double)20),(int) (_ivpicmode.getWidth()*19/(double)20),_ivpicmode.getHeight());
_cv.DrawRect(_r.getObject(),__c.Colors.Cyan,__c.True,(float) (1));
_cv.DrawLine((float) (_ivpicmode.getWidth()/(double)20),(float) (_ivpicmode.getHeight()/(double)20),(float) (_ivpicmode.getWidth()*19/(double)20),(float) (_ivpicmode.getHeight()/(double)20),__c.Colors.White,(float) (1));
// Picture area: the full width, from a tenth of the height to the bottom; with a null source
// rectangle the whole bitmap is scaled into it.
_r.Initialize((int) (0),(int) (_ivpicmode.getHeight()*2/(double)20),_ivpicmode.getWidth(),_ivpicmode.getHeight());
// Asks utils for the newest image in the default storage folder; the empty-string check below is
// how a missing image is detected.
_sfetaambthumbnail = utils._uu_searchlatestimageinfolder(ba,main._default_storage_dir);
// No picture found: show the placeholder image instead of a thumbnail
if ((_sfetaambthumbnail).equals("")) { 
// LoadBitmapSample subsamples to about the view width and 90% of its height to keep decoding
// small; DrawBitmap then scales the result to the rectangle.
_cv.DrawBitmap((android.graphics.Bitmap)(__c.LoadBitmapSample(__c.File.getDirAssets(),"select.png",_ivpicmode.getWidth(),(int) (_ivpicmode.getHeight()*9/(double)10)).getObject()),(android.graphics.Rect)(__c.Null),(android.graphics.Rect)(_r.getObject()));
 }else {
_cv.DrawBitmap((android.graphics.Bitmap)(__c.LoadBitmapSample(main._default_storage_dir,_sfetaambthumbnail,_ivpicmode.getWidth(),(int) (_ivpicmode.getHeight()*9/(double)10)).getObject()),(android.graphics.Rect)(__c.Null),(android.graphics.Rect)(_r.getObject()));
 };
// The white line over the picture's top edge is drawn last, so the bitmap cannot cover it.
_cv.DrawLine((float) (0),(float) (_ivpicmode.getHeight()*2/(double)20),_ivpicmode.getWidth(),(float) (_ivpicmode.getHeight()*2/(double)20),__c.Colors.White,(float) (1));
return "";
}
/**
 * Runs from innerInitialize on each _initialize call; afterwards every view is a new wrapper that
 * is not attached anywhere.
 */
public String _class_globals() throws Exception{
_camera_icon_file_fitsize = "icon/capt_128.png";
_camera_icon_file = "icon/capt_128.png";
_pnlcam_bkgd = __c.Colors.Black;
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_activity = new anywheresoftware.b4a.objects.ActivityWrapper();
_ivinfo = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ivconfig = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ivflash = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ivfrontback = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ivshare = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ivdiscard = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ivsetas = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ivcam = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ivcammode = new anywheresoftware.b4a.objects.ImageViewWrapper();
_ivpicmode = new anywheresoftware.b4a.objects.ImageViewWrapper();
_mode_camara = __c.False;
_pickmode = __c.False;
_currentstate = (int) (0);
_estat_common_normal = 0;
_estat_common_normal = 0;
_estat_common_processing = 0;
_estat_common_processing = (int) (1);
_estat_common_processed = 0;
_estat_common_processed = (int) (2);
_estat_common_saved = 0;
_estat_common_saved = (int) (3);
_w_pic = (int) (0);
_h_pic = (int) (0);
_x0_pic = (int) (0);
_y0_pic = (int) (0);
_centre_y = (int) (0);
_selectedmode = (int) (0);
_pnlbar_visible = __c.False;
_pnlbar_visible = __c.True;
_panelleft = (int) (0);
_paneltop = (int) (0);
_panelwidth = (int) (0);
_panelheight = (int) (0);
return "";
}
/**
 * Recycles each icon bitmap through reflection, then clears the view's reference so the view never
 * draws a recycled bitmap. Finally it empties the panel and detaches it from the activity. The
 * instance then needs _initialize again, which builds new views.
 */
public String _releaseresources() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
// Recycle every icon bitmap before the panel is removed
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_ivinfo.getBitmap());
_r.RunMethod("recycle");
_ivinfo.setBitmap((android.graphics.Bitmap)(__c.Null));
_r.Target = (Object)(_ivconfig.getBitmap());
_r.RunMethod("recycle");
_ivconfig.setBitmap((android.graphics.Bitmap)(__c.Null));
_r.Target = (Object)(_ivflash.getBitmap());
_r.RunMethod("recycle");
_ivflash.setBitmap((android.graphics.Bitmap)(__c.Null));
_r.Target = (Object)(_ivfrontback.getBitmap());
_r.RunMethod("recycle");
_ivfrontback.setBitmap((android.graphics.Bitmap)(__c.Null));
_r.Target = (Object)(_ivshare.getBitmap());
_r.RunMethod("recycle");
_ivshare.setBitmap((android.graphics.Bitmap)(__c.Null));
_r.Target = (Object)(_ivdiscard.getBitmap());
_r.RunMethod("recycle");
_ivdiscard.setBitmap((android.graphics.Bitmap)(__c.Null));
_r.Target = (Object)(_ivsetas.getBitmap());
_r.RunMethod("recycle");
_ivsetas.setBitmap((android.graphics.Bitmap)(__c.Null));
_r.Target = (Object)(_ivcam.getBitmap());
_r.RunMethod("recycle");
_ivcam.setBitmap((android.graphics.Bitmap)(__c.Null));
_r.Target = (Object)(_ivcammode.getBitmap());
_r.RunMethod("recycle");
_ivcammode.setBitmap((android.graphics.Bitmap)(__c.Null));
// The thumbnail is drawn on the view's background (_actualitza_latest_pic); it has no bitmap.
_ivpicmode.SetBackgroundImage((android.graphics.Bitmap)(__c.Null));
_panel.RemoveAllViews();
_panel.SetBackgroundImage((android.graphics.Bitmap)(__c.Null));
// Detaches the emptied panel from its parent layout.
_panel.RemoveView();
return "";
}
/**
 * Sets up the strip in a fixed order: reset the globals, load the icons, attach the panel at the
 * given rectangle, lay out the icons from the panel's size, draw the thumbnail and hide the panel.
 * The panel's event name comes from the caller, while each icon uses a fixed name, so its clicks
 * reach the matching _click method here. Call _setstate afterwards to show the strip.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activityv,String _eventname,boolean _pick_mode,boolean _cam_mode,int _paneleft,int _paneltopxx,int _panelwidthxx,int _panelheightxx) throws Exception{
innerInitialize(_ba);
_mode_camara = _cam_mode;
_pickmode = _pick_mode;
_currentstate = _estat_common_normal;
_panel.Initialize(ba,_eventname);
_ivcam.Initialize(ba,"IVCam");
_ivcam.setGravity(__c.Gravity.FILL);
_ivcam.setBitmap(__c.LoadBitmap(__c.File.getDirAssets(),_camera_icon_file_fitsize).getObject());
_ivcam.setTag((Object)("1"));
_ivinfo.Initialize(ba,"IVInfo");
_ivinfo.setGravity(__c.Gravity.FILL);
_ivinfo.setBitmap(__c.LoadBitmap(__c.File.getDirAssets(),"ic_action_about.png").getObject());
_ivflash.Initialize(ba,"IVFlash");
_ivflash.setGravity(__c.Gravity.FILL);
_ivflash.setBitmap(__c.LoadBitmap(__c.File.getDirAssets(),"ic_action_flash_automatic.png").getObject());
_ivflash.setVisible(__c.True);
_ivflash.setEnabled(__c.True);
_ivfrontback.Initialize(ba,"IVFrontBack");
_ivfrontback.setGravity(__c.Gravity.FILL);
_ivfrontback.setBitmap(__c.LoadBitmap(__c.File.getDirAssets(),"ic_action_switch_camera.png").getObject());
_ivshare.Initialize(ba,"IVShare");
_ivshare.setGravity(__c.Gravity.FILL);
_ivshare.setBitmap(__c.LoadBitmap(__c.File.getDirAssets(),"share256.png").getObject());
// Share and discard start hidden and disabled; _setstate turns them on once a result is on screen.
_ivshare.setVisible(__c.False);
_ivshare.setEnabled(__c.False);
_ivdiscard.Initialize(ba,"IVDiscard");
_ivdiscard.setGravity(__c.Gravity.FILL);
_ivdiscard.setBitmap(__c.LoadBitmap(__c.File.getDirAssets(),"ic_action_discard.png").getObject());
_ivdiscard.setVisible(__c.False);
_ivdiscard.setEnabled(__c.False);
_ivsetas.Initialize(ba,"IVSetAs");
_ivsetas.setGravity(__c.Gravity.FILL);
if (_pickmode) { 
_ivsetas.setBitmap(__c.LoadBitmap(__c.File.getDirAssets(),"ic_menu_set_as.png").getObject());
 }else {
_ivsetas.setBitmap(__c.LoadBitmap(__c.File.getDirAssets(),"ic_menu_set_as2.png").getObject());
 };
_ivconfig.Initialize(ba,"IVConfig");
_ivconfig.setGravity(__c.Gravity.FILL);
_ivconfig.setBitmap(__c.LoadBitmap(__c.File.getDirAssets(),"of0.png").getObject());
_ivcammode.Initialize(ba,"IVCamMode");
_ivcammode.setGravity(__c.Gravity.FILL);
_ivcammode.setBitmap(__c.LoadBitmap(__c.File.getDirAssets(),_camera_icon_file).getObject());
_ivpicmode.Initialize(ba,"IVPicMode");
_ivpicmode.setGravity(__c.Gravity.FILL);
_panelleft = _paneleft;
_paneltop = _paneltopxx;
_panelwidth = _panelwidthxx;
_panelheight = _panelheightxx;
// Removing the panel from any previous parent first keeps it from being added twice.
_panel.RemoveView();
// AddView gives the panel its size, so getWidth and getHeight below return the width and height
// passed in.
_activityv.AddView((android.view.View)(_panel.getObject()),_panelleft,_paneltop,_panelwidth,_panelheight);
// Vertical bar layout when not picking, horizontal bar layout otherwise
if (__c.Not(_pickmode)) { 
// Each slot is a square as wide as the panel. For a 100 x 800 panel: slots 100 x 100, y0 10,
// centre 400; capture icon 90 x 90 at (5, 355); first slot at y 10, second at 120, thumbnail at
// 590, config and set-as at 700; info icon 50 x 50 at (25, 492).
_w_pic = _panel.getWidth();
_h_pic = _w_pic;
_x0_pic = (int) (0);
_y0_pic = (int) (_panel.getWidth()/(double)10);
_centre_y = (int) (_panel.getHeight()/(double)2);
_panel.AddView((android.view.View)(_ivcam.getObject()),(int) (_panel.getWidth()/(double)20),(int) (_centre_y-_panel.getWidth()*9/(double)20),(int) (_panel.getWidth()*18/(double)20),(int) (_panel.getWidth()*18/(double)20));
_panel.AddView((android.view.View)(_ivcammode.getObject()),_x0_pic,_y0_pic,_w_pic,_h_pic);
_panel.AddView((android.view.View)(_ivflash.getObject()),_x0_pic,_y0_pic,_w_pic,_h_pic);
_panel.AddView((android.view.View)(_ivshare.getObject()),_x0_pic,_y0_pic,_w_pic,_w_pic);
_panel.AddView((android.view.View)(_ivfrontback.getObject()),_x0_pic,(int) (_y0_pic*2+_h_pic),_w_pic,_h_pic);
_panel.AddView((android.view.View)(_ivdiscard.getObject()),_x0_pic,(int) (_y0_pic*2+_h_pic),_w_pic,_h_pic);
_panel.AddView((android.view.View)(_ivpicmode.getObject()),_x0_pic,(int) (_panel.getHeight()-_h_pic*2-_y0_pic),_w_pic,_h_pic);
_panel.AddView((android.view.View)(_ivconfig.getObject()),_x0_pic,(int) (_panel.getHeight()-_h_pic),_w_pic,_h_pic);
_panel.AddView((android.view.View)(_ivsetas.getObject()),_x0_pic,(int) (_panel.getHeight()-_h_pic),_w_pic,_h_pic);
// The info icon, half size, centred in the gap between the capture icon and the thumbnail.
_panel.AddView((android.view.View)(_ivinfo.getObject()),(int) (_w_pic/(double)4),(int) ((_centre_y+_panel.getWidth()*9/(double)20+_panel.getHeight()-_h_pic*2-_y0_pic)/(double)2-_h_pic/(double)4),(int) (_w_pic/(double)2),(int) (_h_pic/(double)2));
 }else {
// Row layout: each icon is 90% of the panel height tall and one panel height wide, with a 5%
// margin above, while set-as alone uses the full height. For a height of 100 the icons are 100 x
// 90 at y 5.
int _h_min = _panel.getHeight();
int _y2 = (int) ((_panel.getHeight()-_h_min)/(double)2);
int _w_min = _panel.getHeight();
int _h_ = (int) (_panel.getHeight()*9/(double)10);
int _y0 = (int) ((_panel.getHeight()-_h_)/(double)2);
int _w_ = _panel.getHeight();
// The capture icon is centred on the panel rather than on a share of the activity width: a square
// of 90% of the height, 5% from the top.
_panel.AddView((android.view.View)(_ivcam.getObject()),(int) (_panel.getWidth()/(double)2-_panel.getHeight()*9/(double)20),(int) (_panel.getHeight()/(double)20),(int) (_panel.getHeight()*18/(double)20),(int) (_panel.getHeight()*18/(double)20));
// PerXToCurrent gives a percentage of the activity width, not the panel width. Icons are centred
// at 10, 20, 25, 75, 90 and 94 percent of that width; the half-size info icon at 62.5, between the
// capture icon and the thumbnail.
_panel.AddView((android.view.View)(_ivcammode.getObject()),(int) (__c.PerXToCurrent((float) (20),ba)-_w_/(double)2),_y0,_w_,_h_);
_panel.AddView((android.view.View)(_ivflash.getObject()),(int) (__c.PerXToCurrent((float) (10),ba)-_w_/(double)2),_y0,_w_,_h_);
_panel.AddView((android.view.View)(_ivshare.getObject()),(int) (__c.PerXToCurrent((float) (10),ba)-_w_/(double)2),_y0,_w_,_h_);
_panel.AddView((android.view.View)(_ivfrontback.getObject()),(int) (__c.PerXToCurrent((float) (25),ba)-_w_/(double)2),_y0,_w_,_h_);
_panel.AddView((android.view.View)(_ivdiscard.getObject()),(int) (__c.PerXToCurrent((float) (25),ba)-_w_/(double)2),_y0,_w_,_h_);
_panel.AddView((android.view.View)(_ivpicmode.getObject()),(int) (__c.PerXToCurrent((float) (75),ba)-_w_/(double)2),_y0,_w_,_h_);
_panel.AddView((android.view.View)(_ivsetas.getObject()),(int) (__c.PerXToCurrent((float) (90),ba)-_w_min/(double)2),_y2,_w_min,_h_min);
_panel.AddView((android.view.View)(_ivconfig.getObject()),(int) (__c.PerXToCurrent((float) (94),ba)-_w_/(double)2),_y0,_w_,_h_);
// Square side is half the icon height, centred vertically: for a height of 100 it is 45 x 45 at y
// 27.
_panel.AddView((android.view.View)(_ivinfo.getObject()),(int) (__c.PerXToCurrent((float) (62.5),ba)-_h_/(double)4),(int) ((_panel.getHeight()-_h_/(double)2)/(double)2),(int) (_h_/(double)2),(int) (_h_/(double)2));
 };
_selectedmode = (int) (1);
_actualitza_latest_pic();
_pnlbar_visible = __c.True;
// The panel stays hidden here; it first shows when _setstate runs.
_hidepanel(_mode_camara,_currentstate);
// _pnlbar_visible was set to true just above, so this call sees no change and the info icon keeps
// its own bitmap.
_setpanelbarvisible(_pnlbar_visible);
return "";
}
/**
 * Each click handler first vibrates through main's vibra sub, then forwards a sub of the same name
 * to main, so the handling of every tap lives in main.
 */
public String _ivcam_click() throws Exception{
__c.CallSubNew(ba,main.getObject(),"vibra");
__c.CallSubNew(ba,main.getObject(),"IVCam_Click");
return "";
}
public String _ivcammode_click() throws Exception{
__c.CallSubNew(ba,main.getObject(),"vibra");
__c.CallSubNew(ba,main.getObject(),"IVCamMode_Click");
return "";
}
public String _ivconfig_click() throws Exception{
__c.CallSubNew(ba,main.getObject(),"vibra");
__c.CallSubNew(ba,main.getObject(),"IVConfig_Click");
return "";
}
public String _ivdiscard_click() throws Exception{
__c.CallSubNew(ba,main.getObject(),"vibra");
__c.CallSubNew(ba,main.getObject(),"IVDiscard_Click");
return "";
}
public String _ivflash_click() throws Exception{
__c.CallSubNew(ba,main.getObject(),"vibra");
__c.CallSubNew(ba,main.getObject(),"IVFlash_Click");
return "";
}
public String _ivfrontback_click() throws Exception{
__c.CallSubNew(ba,main.getObject(),"vibra");
__c.CallSubNew(ba,main.getObject(),"IVFrontBack_Click");
return "";
}
public String _ivinfo_click() throws Exception{
__c.CallSubNew(ba,main.getObject(),"vibra");
__c.CallSubNew(ba,main.getObject(),"IVInfo_Click");
return "";
}
public String _ivpicmode_click() throws Exception{
__c.CallSubNew(ba,main.getObject(),"vibra");
__c.CallSubNew(ba,main.getObject(),"IVPicMode_Click");
return "";
}
public String _ivsetas_click() throws Exception{
__c.CallSubNew(ba,main.getObject(),"vibra");
__c.CallSubNew(ba,main.getObject(),"IVSetAs_Click");
return "";
}
public String _ivshare_click() throws Exception{
__c.CallSubNew(ba,main.getObject(),"vibra");
__c.CallSubNew(ba,main.getObject(),"IVShare_Click");
return "";
}
/**
 * Called by _initialize and _setselectedmode; only _setstate makes the panel visible again.
 */
public String _hidepanel(boolean _cam_mode,int _state) throws Exception{
// Both arguments are ignored; the panel is always hidden
_panel.setVisible(__c.False);
return "";
}
/**
 * Swaps the info icon for a down arrow when the bar becomes visible and an up arrow when it is
 * hidden; it shows or hides no view itself.
 */
public String _setpanelbarvisible(boolean _visible) throws Exception{
if (_visible!=_pnlbar_visible) { 
if (_visible) { 
_ivinfo.setBitmap(__c.LoadBitmap(__c.File.getDirAssets(),"arrow_dn.png").getObject());
 }else {
_ivinfo.setBitmap(__c.LoadBitmap(__c.File.getDirAssets(),"arrow_up.png").getObject());
 };
 };
_pnlbar_visible = _visible;
return "";
}
/**
 * Accepts 0 to 3 only: 4 or -1 leaves both the mode and the panel untouched, while any valid value
 * is stored and also hides the panel.
 */
public String _setselectedmode(int _newmode) throws Exception{
if (_newmode>=0 && _newmode<=3) { 
_selectedmode = _newmode;
_hidepanel(_mode_camara,_currentstate);
 };
return "";
}
/**
 * Shows the strip in a state. Flash and front/back act on a camera: they show in camera mode only,
 * over the camera-mode icon. With a result on the screen (processed, saved), share and set-as take
 * the places of flash and config, front/back goes, and discard takes its place once the result is saved.
 */
public String  _setstate(boolean _cam_mode,int _newstate) throws Exception{
// For example, state 3 in camera mode hides flash, front/back and config and shows share, set-as
// and discard, while state 1 shows flash, front/back and config and hides the other three.
boolean _result = _newstate==_estat_common_processed || _newstate==_estat_common_saved;
_mode_camara = _cam_mode;
_currentstate = _newstate;
_ivflash.setVisible(_cam_mode && __c.Not(_result));
_ivflash.setEnabled(_cam_mode && __c.Not(_result));
_ivfrontback.setVisible(_cam_mode && __c.Not(_result));
_ivfrontback.setEnabled(_cam_mode && __c.Not(_result));
_ivconfig.setVisible(__c.Not(_result));
_ivconfig.setEnabled(__c.Not(_result));
_ivshare.setVisible(_result);
_ivshare.setEnabled(_result);
_ivsetas.setVisible(_result);
_ivsetas.setEnabled(_result);
_ivdiscard.setVisible(_newstate==_estat_common_saved);
_ivdiscard.setEnabled(_newstate==_estat_common_saved);
// Only place that makes the panel visible after _initialize or _setselectedmode hid it.
_panel.setVisible(__c.True);
// A save or a discard changes the newest picture of the storage folder.
_actualitza_latest_pic();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Sender is stored before dispatch so the handler can read which view raised the event.
ba.sharedProcessBA.sender = sender;
if (BA.fastSubCompare(sub, "IVCAM_CLICK"))
	return _ivcam_click();
if (BA.fastSubCompare(sub, "IVCAMMODE_CLICK"))
	return _ivcammode_click();
if (BA.fastSubCompare(sub, "IVCONFIG_CLICK"))
	return _ivconfig_click();
if (BA.fastSubCompare(sub, "IVDISCARD_CLICK"))
	return _ivdiscard_click();
if (BA.fastSubCompare(sub, "IVFLASH_CLICK"))
	return _ivflash_click();
if (BA.fastSubCompare(sub, "IVFRONTBACK_CLICK"))
	return _ivfrontback_click();
if (BA.fastSubCompare(sub, "IVINFO_CLICK"))
	return _ivinfo_click();
if (BA.fastSubCompare(sub, "IVPICMODE_CLICK"))
	return _ivpicmode_click();
if (BA.fastSubCompare(sub, "IVSETAS_CLICK"))
	return _ivsetas_click();
if (BA.fastSubCompare(sub, "IVSHARE_CLICK"))
	return _ivshare_click();
// Any other name, class_globals among them, is reported as not handled by this switch.
return BA.SubDelegator.SubNotFound;
}
}
