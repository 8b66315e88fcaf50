package com.galnodex.sphere;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class main extends Activity implements B4AActivity {
    public static main mostCurrent;
    public static int _num_objects = 0;
    public static boolean _fem_bubu2 = false;
    public static _t_settings _settings = null;
    public static int _x0_menu_default = 0;
    public static boolean _estat_ajuda = false;
    public static TypefaceWrapper _typeface = null;
    public static int _pnl_vertical_height = 0;
    public static int _screen_scale = 0;
    public static boolean _mode_cam = false;
    public static boolean _rebuild_pending = false;
    public static float _factor_aspecte = 0.0F;
    public static int _sv_estat = 0;
    public static int _ad_height = 0;
    public static boolean _fem_as = false;
    public static boolean _fem_adview = false;
    public static boolean _fem_barres = false;
    public static boolean _fem_panells = false;
    public static boolean _fem_layout = false;
    public static boolean _fem_sp = false;
    public static boolean _primer_cop_activity = false;
    public static _mini_t[] _minis = null;
    public static int _pr_quants = 0;
    public static int _pr_quants2 = 0;
    public static boolean _vertical = false;
    public static int _w_screen = 0;
    public static int _h_screen = 0;
    public static boolean _fem_cv = false;
    BA activityBA;

    /**
     * Rebuilds the whole screen from the _fem_* flags. Later children draw over earlier ones, so
     * the order is: ad, background, panels, bars, layout, and help last.
     */
    public static String _crea_tot() throws Exception {
        mostCurrent._activity.RemoveAllViews();
        if (_fem_adview) {
            // The ad view is detached from any parent first, because a view that still has a
            // parent cannot be added again.
            mostCurrent._adview.RemoveView();
            mostCurrent._activity.AddView(mostCurrent._adview.getObject(), Common.DipToCurrent(0), 0,
                    Common.PerXToCurrent(100.0F, mostCurrent.activityBA), _ad_height);
            mostCurrent._adview.LoadAd();
        }
        mostCurrent._iv_fons.Initialize(mostCurrent.activityBA, "");
        // 119 = Gravity.FILL
        mostCurrent._iv_fons.setGravity(119);
        mostCurrent._activity.AddView(mostCurrent._iv_fons.getObject(), 0, 0,
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
        // The background is added before any panel so that every panel draws over it.
        mostCurrent._iv_fons.SetBackgroundImage(Common.LoadBitmap(File.getDirAssets(), "lp1h.png").getObject());
        if (_fem_panells) {
            if (_vertical) {
                // The button is 125% of _x0_menu_default. The bar ends 1.3 panel heights above the
                // bottom. For example, a 1280 high screen with a 200 panel and an 80 default gives
                // a button of 100 and barTop = 1280 - 260 - 600 = 420.
                int buttonSize = (int) (_x0_menu_default * 125 / 100.0);
                int barTop = (int) (Common.PerYToCurrent(100.0F, mostCurrent.activityBA)
                        - _pnl_vertical_height * 13 / 10.0 - buttonSize * 6);
                mostCurrent._pnl_bar._initialize(mostCurrent.activityBA, mostCurrent._activity,
                        "PnlBar", _vertical, 0, barTop, buttonSize * 6, buttonSize,
                        Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - _pnl_vertical_height,
                        BA.NumberToString(_settings.workMode), _mode_cam);
                // In portrait, the camera panel fills the bottom strip at full width and
                // _pnl_vertical_height high.
                mostCurrent._pnl_cam._initialize(mostCurrent.activityBA, mostCurrent._activity,
                        "PnlCam", _vertical, _mode_cam, 0,
                        Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - _pnl_vertical_height,
                        Common.PerXToCurrent(100.0F, mostCurrent.activityBA), _pnl_vertical_height);
            } else {
                // In landscape, the bar takes the left 8% below the ad and the camera panel takes
                // the right 8%.
                mostCurrent._pnl_bar._initialize(mostCurrent.activityBA, mostCurrent._activity,
                        "PnlBar", _vertical, 0, _ad_height,
                        Common.PerXToCurrent(8.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - _ad_height, _ad_height,
                        BA.NumberToString(_settings.workMode), _mode_cam);
                mostCurrent._pnl_cam._initialize(mostCurrent.activityBA, mostCurrent._activity,
                        "PnlCam", _vertical, _mode_cam,
                        Common.PerXToCurrent(92.0F, mostCurrent.activityBA), _ad_height,
                        Common.PerXToCurrent(8.0F, mostCurrent.activityBA),
                        Common.PerYToCurrent(100.0F, mostCurrent.activityBA) - _ad_height);
            }
            // Runs only after both panels exist, since it reflects camera mode and state into
            // them.
            _refresca_panel_cam(_mode_cam, _sv_estat);
        }
        if (_fem_barres) {
            mostCurrent._objects_bar._initialize(mostCurrent.activityBA, mostCurrent._activity, "nom",
                    _vertical, _num_objects);
            mostCurrent._names_bar._initialize(mostCurrent.activityBA, mostCurrent._activity, "nom",
                    _vertical);
            mostCurrent._pnl_color._initialize(mostCurrent.activityBA, mostCurrent._activity,
                    "PnlColor", _vertical);
            mostCurrent._pnl_lens._initialize(mostCurrent.activityBA, mostCurrent._activity, "PnlLens",
                    _vertical);
            mostCurrent._pnl_textura._initialize(mostCurrent.activityBA, mostCurrent._activity,
                    "PnlTextura", _vertical);
            mostCurrent._pnl_menu._initialize(mostCurrent.activityBA, mostCurrent._activity,
                    "PnlMenu", _vertical, _mode_cam);
        }
        if (_fem_layout) {
            _fes_layout_panel1(_mode_cam, true);
            // This is true only on the first build, because _primer_cop_activity is cleared
            // further down.
            _init_minis_i_bordes(_primer_cop_activity);
        }
        if (_fem_as) {}
        if (_fem_barres) {
            _actualitza_barres();
        }
        _rebuild_pending = false;
        if (_fem_sp) {}
        _primer_cop_activity = false;
        // Help is built last so that it sits above everything else.
        if (_estat_ajuda) {
            _ajuda_inici();
        }
        return "";
    }

    /**
     * Each component is destroyed only if it was initialized, so this may run before any full
     * build.
     */
    public static String _destrueix_tot() throws Exception {
        if (mostCurrent._objects_bar.IsInitialized()) {
            mostCurrent._objects_bar._destroy();
        }
        if (mostCurrent._names_bar.IsInitialized()) {
            mostCurrent._names_bar._destroy();
        }
        if (mostCurrent._pnl_color.IsInitialized()) {
            mostCurrent._pnl_color._destroy();
        }
        if (mostCurrent._pnl_textura.IsInitialized()) {
            mostCurrent._pnl_textura._destroy();
        }
        if (mostCurrent._pnl_lens.IsInitialized()) {
            mostCurrent._pnl_lens._destroy();
        }
        // Releases the per-object buffers for indexes 0.._num_objects-1. The arrays must hold at
        // least that many entries; with zero objects nothing is released.
        int last = _num_objects - 1;
        for (int index = 0; index <= last; index++) {
            mostCurrent._m_borde[index].matriu = (byte[]) Common.Null;
            mostCurrent._m_borde[index].w = 0;
            mostCurrent._m_borde[index].h = 0;
            mostCurrent._m_project[index].matriu = (int[]) Common.Null;
            mostCurrent._m_borde[index].w = 0;
            mostCurrent._m_borde[index].h = 0;
        }
        if (_fem_cv) {
            mostCurrent._iv_canvas.setBitmap((Bitmap) Common.Null);
            mostCurrent._iv_canvas.setBackground((Drawable) Common.Null);
        }
        mostCurrent._pnl_base.RemoveAllViews();
        // Children are removed first, then the panel detaches itself from its parent.
        mostCurrent._pnl_base.RemoveView();
        mostCurrent._pnl_draw.RemoveAllViews();
        mostCurrent._pnl_draw.RemoveView();
        if (mostCurrent._pnl_bar.IsInitialized()) {
            mostCurrent._pnl_bar._destroy();
        }
        if (mostCurrent._pnl_cam.IsInitialized()) {
            mostCurrent._pnl_cam._destroy();
        }
        // Clears whatever is still attached directly, such as the ad and the background.
        mostCurrent._activity.RemoveAllViews();
        return "";
    }

    public static String _detecta_orientacio() throws Exception {
        // Equal width and height count as vertical.
        if (mostCurrent._activity.getWidth() > mostCurrent._activity.getHeight()) {
            _vertical = false;
        } else {
            _vertical = true;
        }
        // ratio of the short side to the long side
        if ((Common.PerXToCurrent(100.0F, mostCurrent.activityBA) < Common.PerYToCurrent(100.0F, mostCurrent.activityBA)
                ? (float) ((double) Common.PerXToCurrent(100.0F, mostCurrent.activityBA)
                / Common.PerYToCurrent(100.0F, mostCurrent.activityBA))
                : (float) ((double) Common.PerYToCurrent(100.0F, mostCurrent.activityBA)
                / Common.PerXToCurrent(100.0F, mostCurrent.activityBA))) >= 0.7) {
            // Short side over long side: 1024x768 gives 0.75, so 0.75; 1280x800 gives 0.625, so
            // 0.6.
            _factor_aspecte = 0.75F;
        } else {
            _factor_aspecte = 0.6F;
        }
        return "";
    }

    public static String _dibuixa_bitmaps() throws Exception {
        long start = DateTime.getNow();
        // With _fem_bubu2 the minis are separate image views that are only repositioned, so the
        // shared canvas is neither cleared nor drawn.
        if (!_fem_bubu2) {
            // clear to transparent
            mostCurrent._cv_draw.DrawColor(0);
        }
        int last = _num_objects - 1;
        for (int index = 0; index <= last; index++) {
            if (_minis[index].dm.pv_enabled) {
                // Scales as coord * (_w_screen / _screen_scale) / panel size. For example, X=500,
                // _w_screen=1000, _screen_scale=2 and a width of 1000 give 250. _screen_scale must
                // be nonzero. The third and fourth entries are sizes, not corners.
                int[] view = {(int) (_minis[index].dm.q_view.X * ((double) _w_screen / _screen_scale)
                        / mostCurrent._pnl_draw.getWidth()),
                        (int) (_minis[index].dm.q_view.Y * ((double) _h_screen / _screen_scale)
                        / mostCurrent._pnl_draw.getHeight()),
                        (int) (_minis[index].dm.q_view.W * ((double) _w_screen / _screen_scale)
                        / mostCurrent._pnl_draw.getWidth()),
                        (int) (_minis[index].dm.q_view.H * ((double) _h_screen / _screen_scale)
                        / mostCurrent._pnl_draw.getHeight())};
                CanvasWrapper.RectWrapper destRect = new CanvasWrapper.RectWrapper();
                destRect.Initialize(view[0], view[1], view[0] + view[2], view[1] + view[3]);
                int[] source = {(int) (_minis[index].dm.q_src.X * ((double) _w_screen / _screen_scale)
                        / mostCurrent._pnl_draw.getWidth()),
                        (int) (_minis[index].dm.q_src.Y * ((double) _h_screen / _screen_scale)
                        / mostCurrent._pnl_draw.getHeight()),
                        (int) (_minis[index].dm.q_src.W * ((double) _w_screen / _screen_scale)
                        / mostCurrent._pnl_draw.getWidth()),
                        (int) (_minis[index].dm.q_src.H * ((double) _h_screen / _screen_scale)
                        / mostCurrent._pnl_draw.getHeight())};
                CanvasWrapper.RectWrapper srcRect = new CanvasWrapper.RectWrapper();
                // The whole mini bitmap is the source.
                srcRect.Initialize(0, 0, _minis[index].dm.BUBU.getWidth(), _minis[index].dm.BUBU.getHeight());
                if (_fem_bubu2) {
                    mostCurrent._iv_minis[index].SetLayout(view[0], view[1], view[2], view[3]);
                } else {
                    mostCurrent._cv_draw.DrawBitmap(_minis[index].dm.BUBU.getObject(),
                            srcRect.getObject(), destRect.getObject());
                }
            }
        }
        // Invalidated once after all objects are drawn, not once per object.
        mostCurrent._pnl_draw.Invalidate();
        // Logs the elapsed time in milliseconds.
        Common.Log("TUTU:" + BA.NumberToString(DateTime.getNow() - start));
        return "";
    }

    /**
     * Draws the projection grid of mini "index" over the bitmap. It can also draw an outline and
     * the index in a label box.
     */
    public static String _dibuixa_grid(CanvasWrapper.BitmapWrapper bitmap, int index, boolean drawBorder,
            boolean drawNumber) throws Exception {
        CanvasWrapper canvas = new CanvasWrapper();
        canvas.Initialize2(bitmap.getObject());
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Grid values are in cell units and are scaled to pixels by the cell size.
        float cellWidth = (float) ((double) width / _pr_quants);
        float cellHeight = (float) ((double) height / _pr_quants);
        // The grids are indexed as row * _pr_quants2 + column, for rows and columns 0.._pr_quants
        // inclusive. _pr_quants2 must be at least _pr_quants + 1.
        float[] gridX = _get_project_grid_x(_minis[index].dm.num_project);
        float[] gridY = _get_project_grid_y(_minis[index].dm.num_project);
        // every second column
        int columns = _pr_quants;
        for (int column = 0; column <= columns; column += 2) {
            float prevX = gridX[_pr_quants2 * 0 + column] * cellWidth;
            float prevY = gridY[0 * _pr_quants2 + column] * cellHeight;
            int rows = _pr_quants;
            int row = 0;
            // On the first pass the previous point equals the current one, so a zero-length
            // segment is drawn. Every later pass draws the real polyline.
            while (row <= rows) {
                float x = gridX[_pr_quants2 * row + column] * cellWidth;
                float y = gridY[_pr_quants2 * row + column] * cellHeight;
                canvas.DrawLine(prevX + 0, prevY + 0, 0 + x, 0 + y, Colors.ARGB(190, 200, 200, 200), 1.0F);
                prevY = y;
                row++;
                prevX = x;
            }
        }
        // every second row
        int rows = _pr_quants;
        for (int row = 0; row <= rows; row += 2) {
            float prevX = gridX[_pr_quants2 * row + 0] * cellWidth;
            float prevY = gridY[0 + _pr_quants2 * row] * cellHeight;
            int columnsInRow = _pr_quants;
            int column = 0;
            while (column <= columnsInRow) {
                float x = gridX[_pr_quants2 * row + column] * cellWidth;
                float y = gridY[_pr_quants2 * row + column] * cellHeight;
                canvas.DrawLine(prevX + 0, prevY + 0, 0 + x, 0 + y, Colors.ARGB(190, 200, 200, 200), 1.0F);
                prevY = y;
                column++;
                prevX = x;
            }
        }
        CanvasWrapper.RectWrapper rect;
        if (drawBorder) {
            rect = new CanvasWrapper.RectWrapper();
            // Outline only, not filled, around the full bitmap.
            rect.Initialize(0, 0, 0 + width, height + 0);
            Rect border = rect.getObject();
            canvas.DrawRect(border, -3355444, false, 1.0F);
        } else {
            rect = null;
        }
        if (drawNumber) {
            // The border rectangle is reused when there is one.
            if (rect == null) {
                rect = new CanvasWrapper.RectWrapper();
            }
            float textHeight = canvas.MeasureStringHeight(BA.NumberToString(index), _typeface.getObject(), 15.0F);
            float textWidth = canvas.MeasureStringWidth(BA.NumberToString(index), _typeface.getObject(), 15.0F);
            // The label box runs from 2dip to 6dip past the text size, which leaves a 2dip margin
            // on each side of the text.
            rect.Initialize(Common.DipToCurrent(2) + 0, Common.DipToCurrent(2) + 0,
                    (int) (Common.DipToCurrent(6) + 0 + textWidth), (int) (Common.DipToCurrent(6) + 0 + textHeight));
            Rect label = rect.getObject();
            canvas.DrawRect(label, -12303292, true, 1.0F);
            BA activityBA = mostCurrent.activityBA;
            String text = BA.NumberToString(index);
            // The text is centred horizontally, and its baseline sits 4dip below the text height.
            float textX = (float) (Common.DipToCurrent(4) + 0 + textWidth / 2.0);
            float textY = 0 + textHeight + Common.DipToCurrent(4);
            Typeface typeface = _typeface.getObject();
            canvas.DrawText(activityBA, text, textX, textY, typeface, 15.0F, -1,
                    BA.getEnumFromString(Paint.Align.class, "CENTER"));
        }
        return "";
    }
}
