/*
 * Loads the app's user-interface strings from a text asset chosen by device language and serves
 * them by key. _initialize sets up the runtime binding and pre-registers every known key with an
 * empty value through _omple_claus. It then picks a file name from the two-letter language code
 * and hands it to _llegeix_fitxer, which fills in values for registered keys only. _translate and
 * _gettranslation read the shared _translations map. Keys never registered answer "Not found", and
 * registered keys the file did not supply answer an empty string.
 */
package com.galnodex.sphere;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import de.amberhome.locale.AHLocale;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clanguage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances: the first instance to initialize loads it from the class, and later
     * instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA runtime binding only on the first call. In shell mode it raises CREATE and
     * returns early; otherwise it raises class_globals so field defaults are set before
     * _initialize continues.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.galnodex.sphere.clanguage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            if (BA.isShellModeRuntimeCheck(ba)) {
                ba.raiseEvent2(null, true, "CREATE", true, "com.galnodex.sphere.clanguage", ba);
                return;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
/**
 * Maps each ID_ key to its text, filled in two passes: keys first by _omple_claus, then values by
 * _llegeix_fitxer.
 */
public Map _translations = null;
public String _id_appname = "";
public String _id_chooseimage = "";
public String _id_imagesaved = "";
public String _id_red = "";
public String _id_green = "";
public String _id_blue = "";
public String _id_colorconfig = "";
public String _id_sharewith = "";
public String _id_lenstype = "";
public String _id_lowthreshold = "";
public String _id_upthreshold = "";
public String _id_imageload = "";
public String _id_imageloadedok = "";
public String _id_couldnotload = "";
public String _id_opacity = "";
public String _id_cannotopencamera = "";
public String _id_flashnotsupported = "";
public String _id_frameshape = "";
public String _id_selectframe = "";
public String _id_frame = "";
public String _id_square = "";
public String _id_circle = "";
public String _id_rhombus = "";
public String _id_texturemanager = "";
public String _id_txtmode = "";
public String _id_txtintegration = "";
public String _id_txtscale = "";
public String _id_pressagaintoexit = "";
public String _id_rateapp = "";
public String _id_about = "";
public String _id_edit = "";
public String _id_layer = "";
public String _id_camera = "";
public String _id_lens = "";
public String _id_normal = "";
public String _id_classic = "";
public String _id_advanced = "";
public String _id_rgbchannels = "";
public String _id_channelswitch = "";
public String _id_monobase = "";
public String _id_notextureselected = "";
public String _id_showgrid = "";
public String _id_selectcameratype = "";
public String _id_texturesandgraphics = "";
public String _id_translations = "";
public String _id_taptoclose = "";
public String _id_code = "";
/**
 * Asset file name that _initialize chooses from the language code.
 */
public String _nom_fitxer = "";
public com.galnodex.sphere.main _main = null;
public com.galnodex.sphere.utils _utils = null;
public com.galnodex.sphere.stats _stats = null;
/**
 * Sets every key field to its ID_ string. These strings must match the tags in the asset files, or
 * lines for them are not stored on load.
 */
public String _class_globals() throws Exception{
_translations = new Map();
_id_appname = "";
_id_appname = "ID_AppName";
_id_chooseimage = "";
_id_chooseimage = "ID_ChooseImage";
_id_imagesaved = "";
_id_imagesaved = "ID_ImageSaved";
_id_red = "";
_id_red = "ID_Red";
_id_green = "";
_id_green = "ID_Green";
_id_blue = "";
_id_blue = "ID_Blue";
_id_colorconfig = "";
_id_colorconfig = "ID_ColorConfig";
_id_sharewith = "";
_id_sharewith = "ID_ShareWith";
_id_lenstype = "";
_id_lenstype = "ID_LensType";
_id_lowthreshold = "";
_id_lowthreshold = "ID_LowThreshold";
_id_upthreshold = "";
_id_upthreshold = "ID_UpThreshold";
_id_imageload = "";
_id_imageload = "ID_ImageLoad";
_id_chooseimage = "";
_id_chooseimage = "ID_ChooseImage";
_id_imageloadedok = "";
_id_imageloadedok = "ID_ImageLoadedOk";
_id_couldnotload = "";
_id_couldnotload = "ID_CouldNotLoad";
_id_opacity = "";
_id_opacity = "ID_Opacity";
_id_cannotopencamera = "";
_id_cannotopencamera = "ID_CannotOpenCamera";
_id_flashnotsupported = "";
_id_flashnotsupported = "ID_FlashNotSupported";
_id_frameshape = "";
_id_frameshape = "ID_FrameShape";
_id_selectframe = "";
_id_selectframe = "ID_SelectFrame";
_id_frame = "";
_id_frame = "ID_Frame";
_id_square = "";
_id_square = "ID_Square";
_id_circle = "";
_id_circle = "ID_Circle";
_id_rhombus = "";
_id_rhombus = "ID_Rhombus";
_id_texturemanager = "";
_id_texturemanager = "ID_TextureManager";
_id_txtmode = "";
_id_txtmode = "ID_TxtMode";
_id_txtintegration = "";
_id_txtintegration = "ID_TxtIntegration";
_id_txtscale = "";
_id_txtscale = "ID_TxtScale";
_id_pressagaintoexit = "";
_id_pressagaintoexit = "ID_PressAgainToExit";
_id_rateapp = "ID_RateApp";
_id_about = "ID_About";
_id_edit = "ID_Edit";
_id_layer = "ID_Layer";
_id_camera = "ID_Camera";
_id_lens = "ID_Lens";
_id_normal = "ID_Normal";
_id_classic = "ID_Classic";
_id_advanced = "ID_Advanced";
_id_rgbchannels = "ID_RGBChannels";
_id_channelswitch = "ID_ChannelSwitch";
_id_monobase = "ID_MonoBase";
_id_notextureselected = "ID_NoTextureSelected";
_id_showgrid = "ID_ShowGrid";
_id_selectcameratype = "ID_SelectCameraType";
_id_texturesandgraphics = "ID_TexturesAndGraphics";
_id_translations = "ID_Translations";
_id_taptoclose = "ID_TapToClose";
_id_code = "ID_Code";
_nom_fitxer = "";
return "";
}
public String  _detecta_idioma() throws Exception{
String _lang = "";
AHLocale _locale = null;
_lang = "";
_locale = new AHLocale();
_locale.Initialize();
// two-letter language code of the device locale
_lang = _locale.getISOCode().substring((int) (0),(int) (2));
return _lang;
}
public String  _translate(String _t) throws Exception{
// Absent keys return "Not found", while keys seeded by _omple_claus but missing from the file
// return the empty string they were seeded with.
return BA.ObjectToString(_translations.GetDefault((Object)(_t),(Object)("Not found")));
}
public String  _gettranslation(String _s) throws Exception{
// Same lookup and same "Not found" default as _translate.
return BA.ObjectToString(_translations.GetDefault((Object)(_s),(Object)("Not found")));
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _idioma) throws Exception{
// Must run first, since class_globals creates the _translations map that the line below
// initializes.
innerInitialize(_ba);
String _forcelang = "";
String _lang = "";
_translations.Initialize();
// Keys are seeded before reading because _llegeix_fitxer stores only tags already present in the
// map.
_omple_claus();
_forcelang = "";
_lang = "";
// an empty or "auto" forced language means the device language is used
if ((_forcelang.equals("")) || (_forcelang.equals("auto"))) { 
_lang = _detecta_idioma();
 }else {
_lang = _forcelang;
 };
// Default file when the code matches none of the three checks below; for example "es" selects
// strings-es.txt, while "fr" keeps strings.txt.
_nom_fitxer = "strings.txt";
if ((_lang).equals("es")) { 
_nom_fitxer = "strings-es.txt";
 };
if ((_lang).equals("ca")) { 
_nom_fitxer = "strings-ca.txt";
 };
if ((_lang).equals("pt")) { 
_nom_fitxer = "strings-pt.txt";
 };
_llegeix_fitxer(_nom_fitxer);
return "";
}
public String  _llegeix_fitxer(String _nomfitxer) throws Exception{
File.TextReaderWrapper _tr = null;
int _pos_1_inici = 0;
int _pos_1_final = 0;
int _pos_2_inici = 0;
int _pos_2_final = 0;
String _l = "";
String _tag = "";
String _text = "";
_tr = new File.TextReaderWrapper();
// A missing language file is reported in a dialog and replaced by strings.txt, which is opened
// without a further existence check.
if (__c.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_nomfitxer))) { 
anywheresoftware.b4a.keywords.Common.Msgbox("file "+_nomfitxer+"not found!","TRANSLATOR",getActivityBA());
_nomfitxer = "strings.txt";
 };
_tr.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_nomfitxer).getObject());
_l = "";
_l = _tr.ReadLine();
// each line is expected as <tag><text>
while ((_l!= null)) {
_pos_1_inici = 0;
_pos_1_final = 0;
_pos_2_inici = 0;
_pos_2_final = 0;
// Each search starts after the previous bracket. For example, "<ID_Red><Red>" gives positions 0,
// 7, 8 and 12, so the tag is "ID_Red" and the text is "Red". Anything after the second '>' is
// ignored, and the text cannot contain '>'.
_pos_1_inici = _l.indexOf("<",(int) (0));
if (_pos_1_inici>=0) { 
_pos_1_final = _l.indexOf(">",(int) (_pos_1_inici+1));
if (_pos_1_final>=0) { 
_pos_2_inici = _l.indexOf("<",(int) (_pos_1_final+1));
if (_pos_2_inici>=0) { 
_pos_2_final = _l.indexOf(">",(int) (_pos_2_inici+1));
if (_pos_2_final>=0) { 
_tag = "";
_tag = _l.substring((int) (_pos_1_inici+1),_pos_1_final);
_text = "";
_text = _l.substring((int) (_pos_2_inici+1),_pos_2_final);
// Only known tags are stored, so a later line with the same tag overwrites an earlier one; unknown
// tags are passed to utils._uu_log instead.
if (_translations.ContainsKey((Object)(_tag))) { 
_translations.Put((Object)(_tag),(Object)(_text));
 }else {
utils._uu_log(getActivityBA(),"aaa");
 };
 };
 };
 };
 };
_l = _tr.ReadLine();
 }
;
_tr.Close();
return "";
}
public String  _omple_claus() throws Exception{
// Seeds each key with an empty string. Put on an existing key, such as the repeated
// ID_ChooseImage, overwrites it, so the map holds one entry per distinct key.
_translations.Put((Object)(_id_appname),(Object)(""));
_translations.Put((Object)(_id_chooseimage),(Object)(""));
_translations.Put((Object)(_id_imagesaved),(Object)(""));
_translations.Put((Object)(_id_red),(Object)(""));
_translations.Put((Object)(_id_green),(Object)(""));
_translations.Put((Object)(_id_blue),(Object)(""));
_translations.Put((Object)(_id_colorconfig),(Object)(""));
_translations.Put((Object)(_id_sharewith),(Object)(""));
_translations.Put((Object)(_id_lenstype),(Object)(""));
_translations.Put((Object)(_id_lowthreshold),(Object)(""));
_translations.Put((Object)(_id_upthreshold),(Object)(""));
_translations.Put((Object)(_id_imageload),(Object)(""));
_translations.Put((Object)(_id_chooseimage),(Object)(""));
_translations.Put((Object)(_id_imageloadedok),(Object)(""));
_translations.Put((Object)(_id_couldnotload),(Object)(""));
_translations.Put((Object)(_id_opacity),(Object)(""));
_translations.Put((Object)(_id_cannotopencamera),(Object)(""));
_translations.Put((Object)(_id_flashnotsupported),(Object)(""));
_translations.Put((Object)(_id_frameshape),(Object)(""));
_translations.Put((Object)(_id_selectframe),(Object)(""));
_translations.Put((Object)(_id_frame),(Object)(""));
_translations.Put((Object)(_id_square),(Object)(""));
_translations.Put((Object)(_id_circle),(Object)(""));
_translations.Put((Object)(_id_rhombus),(Object)(""));
_translations.Put((Object)(_id_texturemanager),(Object)(""));
_translations.Put((Object)(_id_txtmode),(Object)(""));
_translations.Put((Object)(_id_txtintegration),(Object)(""));
_translations.Put((Object)(_id_txtscale),(Object)(""));
_translations.Put((Object)(_id_pressagaintoexit),(Object)(""));
_translations.Put((Object)(_id_rateapp),(Object)(""));
_translations.Put((Object)(_id_about),(Object)(""));
_translations.Put((Object)(_id_edit),(Object)(""));
_translations.Put((Object)(_id_layer),(Object)(""));
_translations.Put((Object)(_id_camera),(Object)(""));
_translations.Put((Object)(_id_lens),(Object)(""));
_translations.Put((Object)(_id_normal),(Object)(""));
_translations.Put((Object)(_id_classic),(Object)(""));
_translations.Put((Object)(_id_advanced),(Object)(""));
_translations.Put((Object)(_id_rgbchannels),(Object)(""));
_translations.Put((Object)(_id_channelswitch),(Object)(""));
_translations.Put((Object)(_id_monobase),(Object)(""));
_translations.Put((Object)(_id_notextureselected),(Object)(""));
_translations.Put((Object)(_id_showgrid),(Object)(""));
_translations.Put((Object)(_id_selectcameratype),(Object)(""));
_translations.Put((Object)(_id_texturesandgraphics),(Object)(""));
_translations.Put((Object)(_id_translations),(Object)(""));
_translations.Put((Object)(_id_taptoclose),(Object)(""));
_translations.Put((Object)(_id_code),(Object)(""));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender, then reports SubNotFound for any sub name.
ba.sharedProcessBA.sender = sender;
return BA.SubDelegator.SubNotFound;
}
}
