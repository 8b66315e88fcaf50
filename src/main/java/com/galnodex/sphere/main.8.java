package com.galnodex.sphere;

import android.app.Activity;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.streams.File;

import jcp.b4a.thirdlib.ThirdLib;

public class main extends Activity implements B4AActivity {
    public static main mostCurrent;
    public static BA processBA;
    public static int _num_objects = 0;
    public static boolean _enviem_dades_camera_dbg = false;
    public static _t_settings settings = null;
    public static int _x0_menu_default = 0;
    public static int _max_rgb_modes = 0;
    public static boolean _mode_cam = false;
    public static ThirdLib thirdLib = null;
    public static boolean debugTh = false;
    public static byte _idx_mini = 0;
    public static String imageDir = "";
    public static String imageName = "";
    public static clanguage language = null;
    public static long _num_previews = 0L;
    public static long _num_previews_processed = 0L;
    public static long _num_previews_queued = 0L;
    public static long _temps_preview = 0L;
    public static boolean _fem_barres = false;
    public static int _th_imatge = 0;
    public static _mini_t[] minis = null;
    public static String _dades_camera = "";
    public static boolean camVertical = false;
    public static String fileName = "";
    public static String fileDir = "";
    BA activityBA;
    public cpanelcam camPanel = null;
    public utils utilities = null;

    public static String _ivcam_click() throws Exception {
        // Rectangle editing and any open panel are closed before the camera state changes.
        _edita_rectangle(false);
        _mostra_panell(Common.Null, false);
        // Processing starts only in gallery mode from the normal state; the panel state is set to
        // processing before the image is handled.
        if (Common.Not(_mode_cam) && mostCurrent.camPanel._estat == mostCurrent.camPanel._estat_common_normal) {
            _refresca_panel_cam(_mode_cam, mostCurrent.camPanel._estat_common_processing);
            _show_minis(false);
            _tracta_imatge(imageDir, imageName, false, true);
        } else if (mostCurrent.camPanel._estat == mostCurrent.camPanel._estat_common_processed
                || mostCurrent.camPanel._estat == mostCurrent.camPanel._estat_common_saved) {
            // Back to the unprocessed sample image
            _neteja_list_imatge();
            _reset_minis();
            _carrega_imatge_sample(imageDir, imageName, false);
            _show_minis(true);
            _refresca_panel_cam(_mode_cam, mostCurrent.camPanel._estat_common_normal);
        }
        return "";
    }

    public static String _ivcolor_click() throws Exception {
        int[] features = new int[10];
        // Only the first two of the ten feature values are logged.
        ThirdLib.getFeatures(features);
        Common.Log("FEATURES:" + BA.NumberToString(features[0]) + "." + BA.NumberToString(features[1]));
        _mostra_panell(mostCurrent.colorPanel, true);
        // In gallery mode no camera frames arrive, so the preview is refreshed explicitly after
        // the panel opens.
        if (!_mode_cam) {
            _actualitza_preview_from_gallery();
        }
        return "";
    }

    public static String _ivcolswitch_click(int[] colors, boolean[] enabled) throws Exception {
        // _idx_mini is a signed byte, so both bounds are checked. Colors go to color_base[6..9]
        // and their on/off flags to [13..16], so both arrays need at least 4 entries.
        if (_fem_barres && _idx_mini >= 0 && _idx_mini < _num_objects) {
            for (int i = 0; i <= 3; i++) {
                minis[_idx_mini].dm.color_base[i + 6] = colors[i];
                if (enabled[i]) {
                    minis[_idx_mini].dm.color_base[i + 13] = 1;
                } else {
                    minis[_idx_mini].dm.color_base[i + 13] = 0;
                }
            }
        }
        if (!_mode_cam) {
            _actualitza_preview_from_gallery();
        }
        return "";
    }

    public static String _ivcoltype_click(int mode) throws Exception {
        // Mode must lie in [0, _max_rgb_modes); out-of-range values leave the color mode and
        // preview unchanged.
        if (_idx_mini >= 0 && _idx_mini < _num_objects && mode >= 0 && mode < _max_rgb_modes) {
            minis[_idx_mini].dm.color_base[2] = mode;
            mostCurrent.barPanel._set_color_mode(mode);
            if (!_mode_cam) {
                _actualitza_preview_from_gallery();
            }
        }
        return "";
    }

    public static String _ivconfig_click() throws Exception {
        if (_fem_barres) {
            _mostra_panell(mostCurrent.menuPanel, true);
        }
        return "";
    }

    public static String _ivdiscard_click() throws Exception {
        // Delete is only attempted on an existing file; a failure is recorded on processBA and
        // logged, not rethrown.
        if (File.Exists(fileDir, fileName)) {
            utils._uu_log(mostCurrent.activityBA, "Going to delete file [" + fileDir + "][" + fileName + "]...");
            try {
                boolean deleted = File.Delete(fileDir, fileName);
                utils._uu_log(mostCurrent.activityBA, "Deleting..." + BA.ObjectToString(deleted));
                Common.ToastMessageShow("Image deleted " + BA.ObjectToString(deleted), false);
            } catch (Exception e) {
                processBA.setLastException(e);
                utils._uu_log(mostCurrent.activityBA, "Delete: problem");
            }
        } else {
            utils._uu_log(mostCurrent.activityBA, "File [" + fileDir + "][" + fileName + "] does not exist!!!");
        }
        return "";
    }

    public static String _ivlens_click() throws Exception {
        _mostra_panell(mostCurrent.projectPanel, true);
        if (!_mode_cam) {
            _actualitza_preview_from_gallery();
        }
        return "";
    }

    public static String _ivpicmode_click() throws Exception {
        _selecciona_imatge();
        return "";
    }

    public static String _ivsave_click() throws Exception {
        _save_image();
        return "";
    }

    public static String _ivseleccio_click() throws Exception {
        _mostra_panell(mostCurrent.seleccioPanel, true);
        return "";
    }

    public static String _ivsetas_click() throws Exception {
        _mostra_panell(Common.Null, false);
        // Saving comes first so fileDir and fileName name the new file before they become the
        // sample image.
        _ivsave_click();
        _mode_cam = false;
        settings.workMode = 2;
        _refresca_panel_cam(_mode_cam, mostCurrent.camPanel._estat_common_normal);
        // The saved image becomes the working sample
        imageDir = fileDir;
        imageName = fileName;
        _carrega_imatge_sample(fileDir, fileName, true);
        return "";
    }

    public static String _ivshare_click() throws Exception {
        // The image is saved before sharing so the shared file exists.
        _save_image();
        // With the debug flag the camera data string is shared instead of the app name hashtag.
        if (_enviem_dades_camera_dbg) {
            utils._uu_comparteix(mostCurrent.activityBA, fileDir, fileName,
                    language._get_text(language._id_sharewith), _dades_camera);
        } else {
            utils._uu_comparteix(mostCurrent.activityBA, fileDir, fileName,
                    language._get_text(language._id_sharewith),
                    "#" + language._get_text(language._id_appname));
        }
        return "";
    }

    public static String _ivstar_click() throws Exception {
        // An open panel's tag goes to _mostra_panell, which dispatches on its type; since that
        // panel is visible, it is closed. With no open panel the bar is toggled.
        if (mostCurrent._pnl_actiu.IsInitialized() && mostCurrent._pnl_actiu.getVisible()) {
            _mostra_panell(mostCurrent._pnl_actiu.getTag(), true);
        } else {
            mostCurrent.barPanel._show(Common.Not(mostCurrent.barPanel._estat_show));
        }
        return "";
    }

    public static String _ivtextura_click() throws Exception {
        // The event is counted before the stats are logged and reset.
        stats._count_event(mostCurrent.activityBA);
        _log_stats();
        if (_fem_barres) {
            _mostra_panell(mostCurrent.texturaPanel, true);
        }
        return "";
    }

    // Logs preview rates since the last call and resets the counters
    public static String _log_stats() throws Exception {
        if (debugTh) {
            utils._uu_log(mostCurrent.activityBA, "TH=" + BA.NumberToString(_th_imatge));
        } else {
            utils._uu_log(mostCurrent.activityBA, "th=" + BA.NumberToString(_th_imatge));
        }
        // Rate factor per millisecond window: 2000 ms since the last reset gives f = 0.5, so 60
        // counted previews log as 30 fps.
        float f = (float) (1000.0 / (DateTime.getNow() - _temps_preview));
        utils._uu_log(mostCurrent.activityBA,
                "Previews (N,Q,P)  fps: " + BA.NumberToString(_num_previews * f) + ","
                + BA.NumberToString(_num_previews_queued * f) + "," + BA.NumberToString(f * _num_previews_processed));
        // Counters and the start time are reset together, so the next call measures only the
        // previews since now.
        _num_previews = 0L;
        _num_previews_queued = 0L;
        _num_previews_processed = 0L;
        _temps_preview = DateTime.getNow();
        utils._uu_log(mostCurrent.activityBA, "---------------------------------------");
        utils._uu_log(mostCurrent.activityBA, "---------------------------------------");
        utils._uu_log(mostCurrent.activityBA,
                "Views:" + BA.NumberToString(mostCurrent._activity.getNumberOfViews()) + "  P1:"
                + BA.NumberToString(mostCurrent.mainPanel.getNumberOfViews()) + "  P2:"
                + BA.NumberToString(mostCurrent.mainPanel2.getNumberOfViews()));
        return "";
    }

    // Toggles the panel given by its owner object; other objects hide the active panel
    public static String _mostra_panell(Object o, boolean z) throws Exception {
        // Falls back to the selection panel so the setVisible(false) calls below always have a
        // panel to act on.
        if (Common.Not(mostCurrent._pnl_actiu.IsInitialized())) {
            mostCurrent._pnl_actiu = mostCurrent.seleccioPanel._panel;
        }
        // Index of the bar icon to highlight, -1 for none
        int i = -1;
        if (o instanceof cpanelseleccio) {
            // Visibility is read before the active panel is hidden, since the active panel may be
            // this one; clicking the icon of the open panel therefore closes it instead of
            // reopening it.
            boolean visible = mostCurrent.seleccioPanel._panel.getVisible();
            mostCurrent._pnl_actiu.setVisible(false);
            mostCurrent._pnl_actiu = mostCurrent.seleccioPanel._panel;
            if (!visible) {
                _place_panel(mostCurrent.barPanel._panel, mostCurrent.barPanel._iv_seleccio, mostCurrent._pnl_actiu);
                // The int product is taken before the double division and the cast truncates: 57
                // gives 1026 / 10.0 = 102.6, so left is 102.
                mostCurrent._pnl_actiu.setLeft((int) (_x0_menu_default * 18 / 10.0));
                mostCurrent.seleccioPanel._show(true);
                i = 0;
            }
        } else if (o instanceof cpanelborder) {
            boolean visible = mostCurrent.borderPanel._panel.getVisible();
            mostCurrent._pnl_actiu.setVisible(false);
            mostCurrent._pnl_actiu = mostCurrent.borderPanel._panel;
            if (!visible) {
                _place_panel(mostCurrent.barPanel._panel, mostCurrent.barPanel._iv_border, mostCurrent._pnl_actiu);
                mostCurrent._pnl_actiu.setLeft((int) (_x0_menu_default * 18 / 10.0));
                mostCurrent.borderPanel._show(true);
                _refresh_border();
                i = 1;
            }
        } else if (o instanceof cpanelproject) {
            boolean visible = mostCurrent.projectPanel._panel.getVisible();
            mostCurrent._pnl_actiu.setVisible(false);
            mostCurrent._pnl_actiu = mostCurrent.projectPanel._panel;
            if (!visible) {
                i = 2;
                _place_panel(mostCurrent.barPanel._panel, mostCurrent.barPanel._iv_project, mostCurrent._pnl_actiu);
                mostCurrent.projectPanel._show(true);
            }
        } else if (o instanceof cpanelcolor) {
            boolean visible = mostCurrent.colorPanel._panel.getVisible();
            mostCurrent._pnl_actiu.setVisible(false);
            mostCurrent._pnl_actiu = mostCurrent.colorPanel._panel;
            if (!visible) {
                i = 3;
                _place_panel(mostCurrent.barPanel._panel, mostCurrent.barPanel._iv_color, mostCurrent._pnl_actiu);
                mostCurrent.colorPanel._show(true);
            }
        } else {
            // Textura is tested after the menu and fallback cases; anything else, including
            // Common.Null, takes the fallback below.
            if (!(o instanceof cpaneltextura)) {
                if (o instanceof cpanelmenu) {
                    boolean visible = mostCurrent.menuPanel._panel.getVisible();
                    mostCurrent._pnl_actiu.setVisible(false);
                    mostCurrent._pnl_actiu = mostCurrent.menuPanel._panel;
                    if (!visible) {
                        mostCurrent.menuPanel._show(true, _mode_cam);
                        mostCurrent.barPanel._show(false);
                        // The menu sits at the lower right, with different screen percentages for
                        // vertical and non-vertical camera layouts; these returns skip the
                        // highlight step at the end.
                        if (!camVertical) {
                            mostCurrent.menuPanel._panel.setLeft(Common.PerXToCurrent(90.0F, mostCurrent.activityBA)
                                    - mostCurrent.menuPanel._panel.getWidth());
                            mostCurrent.menuPanel._panel.setTop(Common.PerYToCurrent(92.0F, mostCurrent.activityBA)
                                    - mostCurrent.menuPanel._panel.getHeight());
                            return "";
                        }
                        mostCurrent.menuPanel._panel.setLeft(Common.PerXToCurrent(98.0F, mostCurrent.activityBA)
                                - mostCurrent.menuPanel._panel.getWidth());
                        mostCurrent.menuPanel._panel.setTop(Common.PerYToCurrent(90.0F, mostCurrent.activityBA)
                                - mostCurrent.menuPanel._panel.getHeight());
                        return "";
                    }
                    mostCurrent.menuPanel._show(false, _mode_cam);
                    mostCurrent.barPanel._show(true);
                    return "";
                }
                // The fallback hides the active panel but keeps it as _pnl_actiu, and shows or
                // hides the bar according to z.
                mostCurrent._pnl_actiu.setVisible(false);
                mostCurrent.barPanel._show(z);
                return "";
            }
            boolean visible = mostCurrent.texturaPanel._panel.getVisible();
            mostCurrent._pnl_actiu.setVisible(false);
            mostCurrent._pnl_actiu = mostCurrent.texturaPanel._panel;
            if (!visible) {
                i = 4;
                _place_panel(mostCurrent.barPanel._panel, mostCurrent.barPanel._iv_textura, mostCurrent._pnl_actiu);
                mostCurrent._pnl_actiu.setLeft((int) (_x0_menu_default * 18 / 10.0));
                mostCurrent.texturaPanel._show(true);
            }
        }
        // i stays -1 when a panel was closed rather than opened, so the bar is shown with no icon
        // highlighted.
        if (i == -1) {
            mostCurrent.barPanel._show(true);
        } else {
            mostCurrent.barPanel._highlight(i);
        }
        return "";
    }
}
