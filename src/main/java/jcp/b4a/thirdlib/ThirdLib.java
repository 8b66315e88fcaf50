/*
 * Provides bitmap utilities to B4A code. Pure Java helpers rotate, mirror, scale and clear Android
 * bitmaps or turn them into int pixel arrays, and others build byte masks and index or coordinate
 * tables. Pipeline methods pull a region of pixels out of a bitmap, hand it to native filters from
 * the "efecte" library and draw the result back. The pipelines share static state: the canvases
 * sccc (destination) and sccc0 (intermediate), two pixel buffers and the flag
 * scanvas_never_created. A pipeline call rebuilds the canvases only when told its bitmap is new or
 * the flag is set, and freeBuffer, BitmapFit and copia_a_btmp set the flag after disturbing that
 * state.
 */
package jcp.b4a.thirdlib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;

import anywheresoftware.b4a.BA;

/**
 * The B4A annotations register the name and version under which B4A code sees this class; every
 * field below is static, so all instances share one set of canvases and buffers.
 */
@BA.ShortName("ThirdLib")
@BA.Version(2.0f)
public class ThirdLib {

	//// VARIABLES DE CLASSE ---------------------------------------
  static Canvas sccc,sccc0;
  /**
   * Holds the ww*hh region read out of a bitmap (or texturized) before filtering; reallocated
   * whenever the region size changes.
   */
  static int []stmp;
  /**
   * Receives the native filter output that the pipelines then draw onto sccc or sccc0; same size
   * rule as stmp.
   */
  static int []stmp2;
  /**
   * True means the next pipeline call must build new canvases and buffers; the pipelines clear it
   * after doing so and freeBuffer, BitmapFit and copia_a_btmp set it again.
   */
  static boolean scanvas_never_created=true;
  /**
   * One Paint shared by every scaled draw in the class, so changing its settings changes the
   * output of all of them.
   */
  static Paint sp;

  static {      
        // Runs once when the class is initialised, before any native method below can be called;
        // if the library cannot be loaded the class initialisation fails and no method of the
        // class is usable.
        System.loadLibrary("efecte");
        sp = new Paint();
        sp.setAntiAlias(true); //Més lent però millor
        sp.setFilterBitmap(true); //Més lent però millor
        sp.setDither(true); //Més lent però millor
  }
    
  /**
   * Drops the Java buffers and asks the native side to free its own; setting the flag is required,
   * because the pipelines only reallocate stmp and stmp2 through the flag branch and would
   * otherwise read the length of a null array.
   */
  public void freeBuffer(){
      stmp=null;
      stmp2=null;
      scanvas_never_created=true;
      freeBuffers();
  }
    
   /**
    * Times cops runs of the native testTime in wall-clock milliseconds; with cops at 0 the result
    * is about 0, and dades must have at least one slot.
    */
   public long fes_testos2(int prova, int mode, int cops,int [] dades){
       long t1, t2;
       t1=System.currentTimeMillis();
       for (int k=0;k<cops;k++){
           testTime(prova,mode,dades);
       }
       t2=System.currentTimeMillis();
       // Written after the loop, so any value testTime left in dades[0] is replaced by the elapsed
       // time, truncated to int.
       dades[0]=(int)(t2-t1);
       return (t2-t1);
    }
    
    /**
     * Subsamples a one-byte-per-pixel W×H image, stored row by row, by keeping every factor-th
     * column of every factor-th row, and writes the samples after an 8-byte header into dades.
     */
    public void FesTrama(byte [] preview, byte [] dades,int W,int H,int factor,int res, int res2){
        int i,j;
        int ini;
        // Header layout: bytes 3 and 5 hold W/factor and H/factor, and the rest take fixed values.
        // The sizes are single signed bytes, so they must stay below 128 for OmpleBitmap0 to read
        // them back as positive bounds. Example: W 640 with factor 8 gives 80.
        dades[0]=0;
        dades[1]=1;
        dades[2]=0;
        dades[3]=(byte)(W/factor);
        dades[4]=0;
        dades[5]=(byte)(H/factor);
        dades[6]=dades[7]=1;
        ini=8;
        // The loops step by factor and stop at W and H, so dades needs 8 plus
        // ceil(W/factor)*ceil(H/factor) bytes; for W=640, H=480, factor=8 that is 8+80*60=4808.
        for (j=0;j<H;j+=factor){
            for (i=0;i<W;i+=factor){
                dades[ini++]=preview[j*W+i];
            }
        }
    }
    
    /**
     * Reads the width and height back from the header that FesTrama writes and paints each sample
     * as an opaque grey pixel; btmp must be mutable and at least that large, or setPixel throws.
     */
    public void OmpleBitmap0(byte [] dades, Bitmap btmp){
        int i,j;
        int ini;
        ini=8;
        for (j=0;j<dades[5];j++){
            for (i=0;i<dades[3];i++){
                int val;
                val=dades[ini+i+dades[3]*j];
                // Java bytes are signed, so values above 127 arrive negative; adding 256 restores
                // 0..255, e.g. -56 becomes 200 and the pixel 0xFFC8C8C8.
                if (val<0) val+=256;
                btmp.setPixel(i,j,0xff000000 | val | (val<<8) | (val<<16));
            }
        }
    }
    
    //Transforma un bitmap en un vector de pixels (rotat, reflectit i escalat)
public void BitmapToArrayNou(Bitmap btmp,int [] dst,int w_tot,int h_tot,boolean flipH,int ori){    
    Bitmap btmp2;
    int graus;
    float fgraus;
    int h_pixels,w_pixels;
    // Only ori values 3, 6 and 8 rotate, by 180, 90 and 270 degrees; any other value leaves the
    // image unrotated.
    graus=0;
    fgraus=0;
    if (ori==3){graus=180; fgraus=180;}
    if (ori==6){graus=90; fgraus=90;}
    if (ori==8){graus=270; fgraus=270;}
    // The calls compose so that a point is first scaled uniformly, then rotated, then mirrored.
    // createBitmap moves the transformed bounds back to the origin, so neither rotation nor mirror
    // needs a translation here.
    Matrix m = new Matrix();
    if (graus!=0){
        m.preRotate(fgraus);
    }
    if (flipH){
        m.postScale(-1, 1); //Mirror horizontal
    }
        //Determinar factor d'escala en funció de la mida!
        float factors;
        // The scale is taken from the unrotated source width. Example: a 4000×3000 source with
        // w_tot 800 gives factor 0.2, a scaled image of 800×600 and, with ori 6, a result of
        // 600×800.
        factors=(float)(w_tot);
        factors/=(float)btmp.getWidth();
        m.preScale(factors, factors);
        btmp2 = Bitmap.createBitmap(btmp,0,0,btmp.getWidth(),btmp.getHeight(),m,true);
        // Rotating by 90 or 270 degrees exchanges the axes, so the requested limits are swapped to
        // match; continuing the example, w_tot 800 and h_tot 600 become 600 and 800 and the whole
        // 600×800 result is copied.
        if (ori==6 || ori==8){ //90 o 270- al revés w y h
            int tmp;
            tmp=h_tot;h_tot = w_tot;w_tot=tmp;
        }
        // Clamping the copied area to the transformed bitmap keeps getPixels inside its bounds
        // when the requested size is larger than the result.
        h_pixels=h_tot;
        if (h_tot>btmp2.getHeight()) h_pixels=btmp2.getHeight();
        w_pixels=w_tot;
        if (w_tot>btmp2.getWidth()) w_pixels=btmp2.getWidth();
        // The stride is the full bitmap width even when fewer columns are copied, so dst must hold
        // at least width*(h_pixels-1)+w_pixels ints and each row starts at a multiple of that
        // width.
        btmp2.getPixels(dst, 0, btmp2.getWidth(), 0, 0, w_pixels, h_pixels);
        // The first three pixels are overwritten with width, height and the scale times 1000 (0.2
        // gives 200, 0.3333 gives 333 after truncation); callers read the size from these slots.
        dst[0]=btmp2.getWidth();
        dst[1]=btmp2.getHeight();
        dst[2]=(int)(1000*factors);
        // recycle and gc release the intermediate bitmap's memory at once. With no change to make,
        // createBitmap hands back the caller's own bitmap, which is left alone.
        if (btmp2!=btmp) btmp2.recycle();
        System.gc();
    }
    
    /**
     * Reads only the image header, so no pixels are allocated and decodeFile returns null; the
     * height goes to dades[0] and the width to dades[1], in that order. If the file cannot be
     * decoded, both sizes are left at -1.
     */
    public void GetBitmapData(String path,int [] dades){
        final BitmapFactory.Options options = new BitmapFactory.Options();
         // options ajusta a false per pendre el bitmap, a true per agafar només les bounds
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        dades[0]=options.outHeight;
        dades[1]=options.outWidth;
    }
 
    public void BitmapClear(Bitmap btmp){
       // Creating a Canvas on an immutable bitmap throws, so immutable bitmaps are skipped and
       // stay unchanged; on mutable ones CLEAR sets every pixel to fully transparent whatever it
       // held.
       if ( btmp.isMutable()) {
          Canvas ccc=new Canvas( btmp);
          ccc.drawColor(0, PorterDuff.Mode.CLEAR);  
       }
    }
    
    //Transforma un bitmap dins un altre (btmp2), respectant el contingut i fent el possible
    // perquè no es perdi contingut
    //Cal fer servir un bitmap2 net (clear)
    public void BitmapFit(Bitmap btmp, Bitmap btmp2,boolean flipH,int ori,
       int [] ratio){
        int graus;
        float fgraus;
        graus=0;
        fgraus=0;
        // Same orientation codes as BitmapToArrayNou: 3, 6 and 8 rotate by 180, 90 and 270
        // degrees, anything else does not rotate.
        if (ori==3){graus=180; fgraus=180;}
        if (ori==6){graus=90; fgraus=90;}
        if (ori==8){graus=270; fgraus=270;}
        // Replaces the shared sccc0. The flag forces the next Process call to build canvases on its
        // own bitmaps instead of drawing on btmp2.
        sccc0=new Canvas( btmp2);
        scanvas_never_created=true;
        Matrix mm=new Matrix();
        // The scale matches the longer side of the source to the longer side of btmp2, so it is
        // the same for portrait and landscape targets: a 4000×3000 source into 800×600 or 600×800
        // both give 0.2.
        float ratioX=Math.max(btmp2.getWidth(),btmp2.getHeight());
        ratioX/=Math.max(btmp.getWidth(),btmp.getHeight());
        mm.postScale(ratioX,ratioX);
        // postRotate turns about the origin, pushing the image into negative coordinates. A 90
        // degree turn maps (x,y) to (-y,x), so it is shifted right by the destination width; 180
        // shifts by both sizes and 270 shifts down by the height. The image lands exactly in place
        // when its rotated, scaled size matches btmp2.
        if (graus != 0){   
           mm.postRotate(fgraus);
           if (graus==90){ mm.postTranslate(btmp2.getWidth(), 0);}
           else if (graus==180){mm.postTranslate(btmp2.getWidth(), btmp2.getHeight()); }
           else if (graus==270){mm.postTranslate(0,btmp2.getHeight()); }
        } 
         // Mirroring is applied after rotation and about x=0, so the image is shifted right by the
         // destination width to bring it back into view.
         if (flipH){
           mm.postScale(-1, 1);
           mm.postTranslate(btmp2.getWidth(), 0);
        }
        // ratio must hold at least 9 ints; slots 4 to 8 receive the source size, the destination
        // size and the width ratio as a truncated percentage (4000 into 800 gives 20), and slots 0
        // to 3 are left untouched.
        ratio[4]=btmp.getWidth();
        ratio[5]=btmp.getHeight();
        ratio[6]=btmp2.getWidth();
        ratio[7]=btmp2.getHeight();
        ratio[8]=(int)(100.0*(btmp2.getWidth()/(float)btmp.getWidth()));
        // A null Paint draws with the canvas defaults rather than the shared filtered Paint sp.
        sccc0.drawBitmap(btmp, mm,  null);
    }
    
   
    //Escala un bitmap i el transforma en un vector de pixels
public void BitmapToArraySubSampleFast(Bitmap xbtmp,int [] xdst, int w_final, int h_final, boolean flipH,int ori){    
    Bitmap btmp2;
    //Low quality
    btmp2=Bitmap.createScaledBitmap(xbtmp,w_final,h_final,false);
    // With stride w_final, xdst needs w_final*h_final ints, and its first two pixels are then
    // replaced by the output width and height.
    btmp2.getPixels(xdst, 0, w_final, 0, 0, w_final, h_final);
    xdst[0]=w_final;
    xdst[1]=h_final;
    // At the source's own size createScaledBitmap may hand back the caller's bitmap, which stays.
    if (btmp2!=xbtmp) btmp2.recycle();
}

/**
 * Treats xsrc as rows of ARGB pixels whose first two ints give the width and height, as
 * BitmapToArrayNou leaves them. Those header ints are read as pixels too, and xsrc must hold at
 * least width*height entries. The result is a filtered resize into xdst with the output size
 * written into its first two slots.
 */
public void ArrayToArraySubSampleFast0(int [] xsrc,int [] xdst, int w_final, int h_final, boolean flipH,int ori,int scale){    
    Bitmap btmp,btmp2;
    // The row stride equals the header width, which matches BitmapToArrayNou, where rows are laid
    // out with the transformed bitmap's width.
    btmp=Bitmap.createBitmap(xsrc,xsrc[0],xsrc[1],Bitmap.Config.ARGB_8888);
    btmp2=Bitmap.createScaledBitmap(btmp,w_final,h_final,true);
    btmp2.getPixels(xdst, 0, w_final, 0, 0, w_final,h_final);
    xdst[0]=w_final;
    xdst[1]=h_final;
    btmp.recycle();
    btmp2.recycle();
}

/**
 * Unlike the methods above, xdst receives no size header: all w_final*h_final entries are pixels.
 * scale chooses between tiling the whole source and stretching a top-left crop of it.
 */
public  void ArrayToArraySubSampleFast( int [] xsrc,int [] xdst, int w_final,int h_final,boolean flipH,int ori,int scale){
    Bitmap btmp,btmp2;
    btmp=Bitmap.createBitmap(xsrc,xsrc[0],xsrc[1],Bitmap.Config.ARGB_8888);
    Canvas cvb;
    btmp2 = Bitmap.createBitmap(w_final,h_final,Bitmap.Config.ARGB_8888);
    cvb=new Canvas(btmp2);
    // For scale 4 or more the whole source is drawn into a grid of 2^(scale-4) tiles per axis:
    // scale 4 gives one tile and scale 5 gives a 2×2 grid. With w_final 300, the columns span
    // 0-150 and 150-300.
    if (scale>=4) {
        Rect rs=new Rect(0,0,xsrc[0],xsrc[1]);
        int num=1<<(scale-4);
        //Cada tros és w_final/num
        for (int r=0;r<num;r++){
            for (int c=0;c<num;c++){
                // Computing both tile edges with integer division from the same formula makes each
                // tile end exactly where the next begins, so no column or row is left unpainted
                // when the size does not divide evenly.
                int x_ini=(btmp2.getWidth()*c)/num;
                int x_fin=(btmp2.getWidth()*(c +1))/num;
                int y_ini=(btmp2.getHeight()*r)/num;
                int y_fin=(btmp2.getHeight()*(r +1))/num;
                Rect rd0=new Rect( x_ini,  y_ini, x_fin,y_fin);
                cvb.drawBitmap(btmp,rs, rd0, sp);  
            }
        }
    } 
    else { //scale<4
        // For scale below 4 only the top-left 1/2^(4-scale) of the source in each axis is
        // stretched over the whole output: scale 3 shows the top-left half and scale 2 the
        // top-left quarter.
        int num=1<<(4-scale); //divisor
        Rect rs=new Rect(0,0,xsrc[0]/num,xsrc[1]/num);
        Rect rd0=new Rect(0,0,btmp2.getWidth(),btmp2.getHeight());
        cvb.drawBitmap(btmp,rs, rd0, sp);
    }
    btmp2.getPixels(xdst, 0, w_final, 0, 0, w_final, h_final);
    btmp.recycle();
    btmp2.recycle();
}
    
    
//PROCESSING NDK of bitmaps 
public void FesSubSamplePropiBtmpProcess2Txt(boolean btmp_is_new,int [] contexte,Bitmap btmp0,Bitmap btmp,int [] src_coords,int [] dst_coords,int ww0,int hh0,
       int [] color_base,int filtre_post, byte []borde,int [] projeccio,
       int [] textura, int [] dades_text){
    long ltmp;
    // src_coords holds x, y, width and height of the region read from btmp0; dst_coords holds the
    // position and size it is drawn at.
    int x0=src_coords[0];
    int y0=src_coords[1];
    int ww=src_coords[2];
    int hh=src_coords[3];
    //Obro el canvas només una vegada
    if (btmp_is_new || scanvas_never_created){
        sccc=new Canvas(btmp);
        sccc0=new Canvas(btmp0);
        stmp=new int[ww*hh];
        stmp2=new int[ww*hh];
        scanvas_never_created=false;
    }
    // Checked even when the canvases are reused, so a new region size gets new buffers: 320×240
    // followed by 160×120 shrinks each buffer from 76800 to 19200 ints.
    if (stmp.length!=ww*hh) stmp=new int[ww*hh];
    if (stmp2.length!=ww*hh) stmp2=new int[ww*hh];
    //Temps de cada pas a color_base[20..24]
    int lidx=20;
    ltmp=timeMicros();
    color_base[lidx++]=lapseMicros(ltmp);
    ltmp=timeMicros();
    // The region must lie inside btmp0, or getPixels throws; rows are packed with stride ww.
    btmp0.getPixels(stmp, 0, ww, x0, y0, ww, hh);  //Transforma el bitmap a un vector
    color_base[lidx++]=lapseMicros(ltmp);
    ltmp=timeMicros();
    if (dades_text[0]>=0) { //Cal texturitzar
        // A negative dades_text[0] skips texturing, though the stage is still timed.
        texturitzaNDK(stmp,textura,ww,hh,dades_text);
    }
    color_base[lidx++]=lapseMicros(ltmp);
    ltmp=timeMicros();
    // stmp is passed as the src argument and stmp2 as dst.
    aplicafiltre(stmp,ww,hh,stmp2,color_base,filtre_post,borde,projeccio);
    color_base[lidx++]=lapseMicros(ltmp);
    ltmp=timeMicros();
    // When the size is unchanged the pixels are drawn directly; dst_coords[2] then equals ww, so
    // it serves as the stride.
    if (dst_coords[2]==src_coords[2] && dst_coords[3]==src_coords[3]){
        sccc0.drawBitmap(stmp2, 0, dst_coords[2], dst_coords[0], dst_coords[1], 
           dst_coords[2],dst_coords[3] , true, null); 
    }
    else{
        // A size change is handled by the canvas transform. Example: a 100×50 region drawn at
        // 200×100 gives factors 2 and 2, with the translation applied first so the region's origin
        // lands at the destination corner.
        float factorx=(float)dst_coords[2];
        factorx/=(float)src_coords[2];
        float factory=(float)dst_coords[3];
        factory/=(float)src_coords[3];
        // save and restore keep the translate and scale from staying on the shared sccc0, which
        // later calls reuse.
        sccc0.save();
        sccc0.translate(dst_coords[0], dst_coords[1]);
        sccc0.scale(factorx, factory);
        sccc0.drawBitmap(stmp2, 0, ww, 0, 0, ww, hh, true, sp); 
        sccc0.restore(); 
    }
    color_base[lidx++]=lapseMicros(ltmp);
    ltmp=timeMicros();
}

/**
 * Stretches the whole origin bitmap over the whole destination; because sccc is replaced by a
 * canvas on btmp_desti, the flag is set so the next pipeline call rebuilds both canvases on its
 * own bitmaps.
 */
public void copia_a_btmp(Bitmap btmp_origen,Bitmap btmp_desti){
    
    sccc=new Canvas(btmp_desti);
    Rect r_mig=new Rect(0,0, btmp_desti.getWidth(), btmp_desti.getHeight());
    sccc.drawBitmap(btmp_origen, null,r_mig, null); 
    scanvas_never_created=true;
    
}

public void FesSubSamplePropiBtmpProcessSPHERETxt(boolean btmp_is_new,int [] contexte, Bitmap btmp_ori,Bitmap btmp0,Bitmap btmp,int [] src_coords,int [] dst_coords,int ww0,int hh0,
       int [] color_base,int filtre_post, byte []borde,int [] projeccio,
       int [] textura, int [] dades_text){
    boolean es_primer,es_ultim,es_unic;
    es_primer=true;
    es_ultim=true;
    // contexte holds the current index, the item count and one value per item from slot 2 on, so
    // it needs at least 2+num ints. The item is first when every earlier value is zero and last
    // when every later one is zero; its own value is not checked. Example: {1,3,0,1,5} is first
    // but not last.
    int index=contexte[0];
    int num=contexte[1];
    int k;
    for (k=0;k<index;k++){
        if (contexte[2+k]!=0) es_primer=false;
    }
    for (k=index+1;k<num;k++){
        if (contexte[2+k]!=0) es_ultim=false;
    }
    if (es_primer==true && es_ultim==true){
        es_unic=true;
    }
    else{
        es_unic=false;
    }
    long ltmp;
        int ww=src_coords[2];
        int hh=src_coords[3];
        //Obro el canvas només una vegada
        if (btmp_is_new || scanvas_never_created){
            sccc=new Canvas(btmp);
            sccc0=new Canvas(btmp0);
            stmp2=new int[ww*hh];
            stmp=new int[ww*hh];
            scanvas_never_created=false;
        }
        if (stmp.length!=ww*hh) stmp=new int[ww*hh];
        if (stmp2.length!=ww*hh) stmp2=new int[ww*hh];
        //Temps de cada pas a color_base[21..24]
        int lidx=21;
        ltmp=timeMicros();
        //Si és el primer esborro la pantalla
        if (es_unic==true){
            sccc.drawColor(0, PorterDuff.Mode.CLEAR);  
        }
        else if (es_primer==true){
            sccc.drawColor(0, PorterDuff.Mode.CLEAR);  
        }
        color_base[lidx++]=lapseMicros(ltmp);
        ltmp=timeMicros();
        color_base[lidx++]=lapseMicros(ltmp);
        ltmp=timeMicros();
        // The filter reads textura directly, with width and height from src_coords, so textura
        // must hold at least ww*hh ints; neither btmp_ori nor btmp0 is read in this method.
        aplicafiltre(textura,ww,hh,stmp2,color_base,filtre_post,borde,projeccio);
        color_base[lidx++]=lapseMicros(ltmp);
        ltmp=timeMicros();
        // Unlike Process2Txt, the result goes to sccc, the destination canvas.
        if (dst_coords[2]==src_coords[2] && dst_coords[3]==src_coords[3]){
            sccc.drawBitmap(stmp2, 0, dst_coords[2], dst_coords[0], 
                dst_coords[1], dst_coords[2], 
              dst_coords[3] , true, sp); 
        }
        else{
            sccc.save();
            sccc.translate(dst_coords[0],dst_coords[1]);
            float factorx=(float)dst_coords[2];
            factorx/=(float)src_coords[2];
            float factory=(float)dst_coords[3];
            factory/=(float)src_coords[3];
            sccc.scale(factorx,factory);
            // color_base[13] equal to 1 draws the pixels as opaque; in that case color_base[14]
            // equal to 1 also drops the shared Paint. Any other value of [13] draws with alpha and
            // sp.
            if (color_base[13]==1){
                if (color_base[14]==1){
                    sccc.drawBitmap(stmp2, 0, ww, 0, 0, 
                    ww, hh, false, null); 
                }
                else{
                    sccc.drawBitmap(stmp2, 0, ww, 0, 0, 
                        ww, hh, false, sp); 
                }
            }
            else{
                sccc.drawBitmap(stmp2, 0, ww, 0, 0, 
                    ww, hh, true, sp); 
            }
            sccc.restore(); 
        }
        color_base[lidx++]=lapseMicros(ltmp);
        ltmp=timeMicros();
}

public void FesSubSamplePropiBtmpProcessSPHEREBTxt(Bitmap btmp_dest,int [] src_coords, 
       int [] color_base,int filtre_post, byte []borde,int [] projeccio,
       int [] textura, int [] dades_text){
    long ltmp;
        int ww=src_coords[2];
        int hh=src_coords[3];
        //Temps, mida i configuració del bitmap a color_base[21..24]
        int lidx=21;
        ltmp=timeMicros();
        // No shared canvas is involved: textura is passed with the destination bitmap itself.
        aplicafiltreB2(textura,ww,hh,btmp_dest,color_base,filtre_post,borde,projeccio);
        color_base[lidx++]=lapseMicros(ltmp);
        ltmp=timeMicros();
        // Slots 22 and 23 receive the destination size and slot 24 a code for its config: 55 for
        // RGB_565, 66 for ARGB_8888 and 77 for any other, a null config included. Example: a
        // 1080×1920 ARGB_8888 bitmap gives 1080, 1920, 66.
        color_base[lidx++]=btmp_dest.getWidth();
        color_base[lidx++]=btmp_dest.getHeight();
        Bitmap.Config config=btmp_dest.getConfig();
        if (config==Bitmap.Config.RGB_565){
            color_base[lidx++]=55;
        }
        else if (config==Bitmap.Config.ARGB_8888){
            color_base[lidx++]=66;
        }
        else{
            color_base[lidx++]=77;
        }
}

//PROCESSING NDK of bitmaps 
public void FesSubSamplePropiBtmpProcess4Txt(boolean btmp_is_new,int [] contexte,Bitmap btmp_ori,Bitmap btmp0,Bitmap btmp,int [] src_coords,int [] dst_coords,int ww0,int hh0,
       int [] color_base,int filtre_post, byte []borde,int [] projeccio,
       int [] textura, int [] dades_text){
    // Same first, last and unique test on contexte as FesSubSamplePropiBtmpProcessSPHERETxt.
    boolean es_primer,es_ultim,es_unic;
    es_primer=true;
    es_ultim=true;
    int index=contexte[0];
    int num=contexte[1];
    int k;
    for (k=0;k<index;k++){
        if (contexte[2+k]!=0) es_primer=false;
    }
    for (k=index+1;k<num;k++){
        if (contexte[2+k]!=0) es_ultim=false;
    }
    if (es_primer==true && es_ultim==true){
        es_unic=true;
    }
    else{
        es_unic=false;
    }
        int x0=src_coords[0];
        int y0=src_coords[1];
        int ww=src_coords[2];
        int hh=src_coords[3];
        //Obro el canvas només una vegada
        if (btmp_is_new || scanvas_never_created){
            sccc=new Canvas(btmp);
            sccc0=new Canvas(btmp0);
            stmp2=new int[ww*hh];
            stmp=new int[ww*hh];
            scanvas_never_created=false;
        }
        if (stmp.length!=ww*hh) stmp=new int[ww*hh];
        if (stmp2.length!=ww*hh) stmp2=new int[ww*hh];
        // The input depends on the item's place. A unique item copies btmp_ori unscaled onto btmp
        // and reads from btmp_ori. A first item clears btmp, stretches btmp_ori over btmp0 and
        // still reads from btmp_ori. Any later item reads from btmp0, where the previous item left
        // its result.
        if (es_unic==true){
            sccc.drawBitmap(btmp_ori, 0, 0,null);
            btmp_ori.getPixels(stmp, 0, ww, x0, y0, ww, hh);  //Transforma el bitmap a un vector
        }
        else if (es_primer==true){
            sccc.drawColor(0, PorterDuff.Mode.CLEAR);  
            //Cal escalar btmp_ori i dibuixar-lo
            Rect r_mig=new Rect(0,0, btmp0.getWidth(), btmp0.getHeight());
            sccc0.drawBitmap(btmp_ori, null,r_mig, null); 
            btmp_ori.getPixels(stmp, 0, ww, x0, y0, ww, hh);  //Transforma el bitmap a un vector
        }
        else{
            btmp0.getPixels(stmp, 0, ww, x0, y0, ww, hh);  //Transforma el bitmap a un vector
        }
        // Texturing happens before filtering, and a negative dades_text[0] skips it.
        if (dades_text[0]>=0) { //Cal texturitzar
            texturitzaNDK(stmp,textura,ww,hh,dades_text);
        }
        aplicafiltre(stmp,ww,hh,stmp2,color_base,filtre_post,borde,projeccio);
        if (dst_coords[2]==src_coords[2] && dst_coords[3]==src_coords[3]){
            sccc.drawBitmap(stmp2, 0, dst_coords[2], dst_coords[0], 
                dst_coords[1], dst_coords[2], 
              dst_coords[3] , true, sp); 
            // Every item but the last also draws its result into btmp0; this is what lets the next
            // item read the previous output there, and the last item leaves btmp0 as it was.
            if (es_ultim!=true){
                sccc0.drawBitmap(stmp2, 0, dst_coords[2], dst_coords[0], 
                   dst_coords[1], dst_coords[2], 
                   dst_coords[3] , true, sp); 
            }
        }
        else{
            // Each shared canvas is saved and restored around its transform so the next item
            // starts from an untransformed canvas.
            sccc.save();
            sccc.translate(dst_coords[0],dst_coords[1]);
            float factorx=(float)dst_coords[2];
            factorx/=(float)src_coords[2];
            float factory=(float)dst_coords[3];
            factory/=(float)src_coords[3];
            sccc.scale(factorx,factory);
            sccc.drawBitmap(stmp2, 0, ww, 0, 0, 
                ww, hh, true, sp); 
            sccc.restore(); 
            //Si no és l'últim, també es dibuixa a btmp0
            if (es_ultim!=true){
                sccc0.save();
                sccc0.translate(dst_coords[0],dst_coords[1]);
                sccc0.scale(factorx,factory);
            sccc0.drawBitmap(stmp2, 0, ww, 0, 0, 
                ww, hh, true, sp); 
            sccc0.restore(); 
            }
        }
}


/*Aplica els mètodes NDK sobre un bitmap, amb els paràmetres
necessaris de textura, etc
*/
public void FesSubSamplePropiBtmpProcess3Txt(Bitmap btmp,int [] src_coords,int [] dst_coords,int ww0,int hh0,
       int [] color_base,int filtre_post,byte []borde,int [] projeccio,
       int [] textura, int [] dades_text){
       // Uses a local canvas and fresh buffers on every call, so no shared state is touched. Each
       // call allocates two ww*hh arrays, and the result is drawn back onto the same bitmap over
       // its current content.
       Canvas ccc;
       ccc=new Canvas(btmp);
       int x0=src_coords[0];
       int y0=src_coords[1];
       int ww=src_coords[2];
       int hh=src_coords[3];
       int [] tmp=null;
       int [] tmp2=null;
       tmp=new int[ww*hh];
       tmp2=new int[ww*hh];
       btmp.getPixels(tmp, 0, ww, x0, y0, ww, hh);  //Transforma el bitmap a un vector
       if (dades_text[0]>=0) { //Cal texturitzar
           texturitzaNDK(tmp,textura,ww,hh,dades_text);
        }
        aplicafiltre(tmp,ww,hh,tmp2,color_base,filtre_post,borde,projeccio );
       float factorx=(float)dst_coords[2];
       factorx/=(float)src_coords[2];
       float factory=(float)dst_coords[3];
       factory/=(float)src_coords[3];
        // No save or restore is needed because the canvas is local and discarded when the method
        // returns.
        ccc.translate(dst_coords[0], dst_coords[1]);
        ccc.scale(factorx, factory);
        ccc.drawBitmap(tmp2, 0, ww, 0, 0, ww, hh, true, sp); 
 }
    
    
 public void FesSubSamplePropiBtmpProcess30Txt(Bitmap btmp,int [] src_coords,int [] dst_coords,int ww0,int hh0,
       int [] color_base,int filtre_post,byte []borde,int [] projeccio,
       int [] textura, int [] dades_text){
       Canvas ccc;
       ccc=new Canvas(btmp);
       int x0=src_coords[0];
       int y0=src_coords[1];
       int ww=src_coords[2];
       int hh=src_coords[3];
       int [] tmp=null;
       int [] tmp2=null;
       tmp=new int[ww*hh];
       tmp2=new int[ww*hh];
       // The pixels must be read before the clear below, or the filter would only see transparent
       // pixels.
       btmp.getPixels(tmp, 0, ww, x0, y0, ww, hh);  //Transforma el bitmap a un vector
       if (dades_text[0]>=0) { //Cal texturitzar
           texturitzaNDK(tmp,textura,ww,hh,dades_text);
        }
        aplicafiltre(tmp,ww,hh,tmp2,color_base,filtre_post,borde,projeccio );
       float factorx=(float)dst_coords[2];
       factorx/=(float)src_coords[2];
       float factory=(float)dst_coords[3];
       factory/=(float)src_coords[3];
        // Clears the whole bitmap, not just the destination rectangle, so only the filtered region
        // remains visible afterwards.
        ccc.drawColor(0, PorterDuff.Mode.CLEAR);  
        ccc.translate(dst_coords[0], dst_coords[1]);
        ccc.scale(factorx, factory);
        ccc.drawBitmap(tmp2, 0, ww, 0, 0, ww, hh, true, null); 
 }
    //Crea la matriu_mask que defineix les màscares de transparencies
    //MAX_FACTOR és el màxim de referència (96)
    public void fes_mascara(int [] dades_mask,byte [] matriu_mask){
        // Fills matriu_mask row by row with w*h bytes, where dades_mask[0] picks the shape and
        // [2], [3] give the size; a non-positive size returns without writing, and an unknown
        // shape leaves the array untouched.
        final float MAX_FACTOR=96;
        int num_mascara=dades_mask[0];
        int w=dades_mask[2];
        int h=dades_mask[3];
        if (w<=0 || h<=0) return;
        int x,y;
        double transp;
        int itransp;
        float pos_x,pos_y;
        switch (num_mascara){
            // Grades by the larger of the two normalised distances from the centre, from 0 at the
            // centre to 96 at the border: for w=h=100, x=0 gives pos_x 1 and value 96.
            case 0: //Màscara oblíqua quadrant
                for (x=0;x<w;x++){
                    pos_x=(x-w/2)/(float)(w/2); //de -1 a 1
                    if (pos_x<0) pos_x=-pos_x;
                    for (y=0;y<h;y++){
                        pos_y=(y-h/2)/(float)(h/2);
                    if (pos_y<0) pos_y=-pos_y;
                    if (pos_x<pos_y) transp=MAX_FACTOR*pos_y;
                    else transp=MAX_FACTOR*pos_x;
                    itransp=(int)transp;
                    matriu_mask[x+w*y]=(byte)(itransp&255);
                    }
                }
                break;
            // No grading: pixels strictly inside the diamond get (byte)255 and the rest 0; with
            // w=h=100 the centre tests 0<50 and is inside.
            case 22: //Màscara en rombe, sense gradació
                double p;
                p=h/(double)w;
                for (x=0;x<w;x++){
                    pos_x=(x-w/2);
                    if (pos_x<0) pos_x=-pos_x;
                    for (y=0;y<h;y++){
                        pos_y=(y-h/2);
                        if (pos_y<0) pos_y=-pos_y;
                    if (pos_y<h/2-(pos_x*p)) matriu_mask[x+w*y]=(byte)(-1&255);
                    else matriu_mask[x+w*y]=(byte)(0&255);
                   }
                }
                break;
                case 1: //Màscara en forma el·líptica
                case 3: //Màscara en forma el·líptica
                    // The radii squared come from integer division before the float conversion.
                    // Inside the ellipse the value grows with the normalised radius: for w=100,
                    // h=50, x=75, y=25 the radius is 0.5 and the value 48. Everything outside gets
                    // 101.
                    float rx2 = ((w * w) / 4);
                    float ry2 = ((h * h) / 4);
                    float xn2, yn2;
                    for (x=0;x<w;x++){
                        pos_x=x-w/2;
                        xn2=pos_x*pos_x/rx2;
                        for (y=0;y<h;y++){
                            pos_y=y-h/2;
                            yn2= pos_y * pos_y / ry2;
                            if ((xn2+yn2)<1){
                                transp=MAX_FACTOR*Math.sqrt(xn2+yn2);
                                itransp=(int)transp;
                                matriu_mask[x+y*w]=(byte)(itransp&255);
                            }
                            else{ //Fora de l'el·lipse
                                matriu_mask[x+y*w]=(byte)101;
                            }
                        }
                    }
                    break;
                    // Inside the diamond the value is 96 times the sum of the normalised
                    // distances, e.g. 48 halfway to the side; outside it is 255.
                    case 2: //Màscara en forma de rombe
                    for (x=0;x<w;x++){
                        pos_x=(x-(w/2));
                        if (pos_x<0) pos_x=-pos_x;
                        pos_x=pos_x/(w/2); //de 0 a 1
                        for (y=0;y<h;y++){
                            pos_y=(y-(h/2));
                            if (pos_y<0) pos_y=-pos_y;
                            pos_y=pos_y/(h/2); //de 0 a 1
                            if ((pos_x+pos_y)<=1){
                                transp=(pos_x+pos_y)*MAX_FACTOR;
                                itransp=(int)transp;
                                matriu_mask[x+y*w]=(byte)(itransp&255);
                                        }
                            else{ //Fora del rombe
                                matriu_mask[x+y*w]=(byte)(255);
                            }
                        }
                    }
                    break;
                    case 4: //Màscara en forma d'escacs
                    for (x=0;x<w;x++){
                        for (y=0;y<h;y++){
                            // Alternates 255 and 0 by the parity of x+y, so neighbouring pixels
                            // always differ.
                            if ( ((x+y)&1)==0) matriu_mask[y*w+x]=(byte)(-1);
                            else  matriu_mask[y*w+x]=(byte)( 0);
                        }
                    }
                    break;
            default:
                break;
        }
    }

   
 
    /**
     * Fills a (wide+1)×(wide+1) grid, indexed x+(wide+1)*y, with where each grid point moves under
     * the chosen distortion; both float arrays need (wide+1)^2 entries. The radius is normalised
     * so the edge midpoints are at 1. Filters 1 to 3 change the radius, 4 and 5 a single axis, and
     * any other value keeps the point where it is.
     */
    public void Filtre_Forward(int num_filtre, int [] punts,float [] punts_forward_x,float [] punts_forward_y,int wide){
        float  R0,R1,x1,y1,xc,yc,xn2,yn2;
        for (int x=0;x<=wide;x++){
            for (int y=0;y<=wide;y++){
            xc=x-(wide>>1); //(de 0 a N)-N/2-> -N/2/+N/2
            yc=y-(wide>>1);
            xn2=(xc*xc)/((wide>>1)*(wide>>1));
            yn2=(yc*yc)/((wide>>1)*(wide>>1));
            R0=(float)Math.sqrt(xn2+yn2); //Per tots els casos
            x1=xc;y1=yc;
            R1=R0;
            // With wide 100 and the point (75,50), R0 is 0.5; filter 2 gives 0.25 and x1 62.5,
            // filter 1 gives about 0.84, and filter 3 subtracts 0.15*sin(2πR0).
            if (num_filtre==2) R1=R0*R0;
            else if (num_filtre==1) R1=(float)Math.pow(R0,0.25);
            else if (num_filtre==3){
                int num=1;
                R1=(float)(R0 - 0.15 * Math.sin(6.28318 * num * R0)/num);
            }
            else if (num_filtre==4) { //Horitzontal zoom
                // The square root keeps the sign of the offset and pushes points outward: with
                // wide 100, xc 25 maps to 50*sqrt(0.5), about 35.36, or 85.36 after recentring.
                if (xc>=0) x1=(float)((wide>>1)*Math.sqrt(xc/(wide>>1)));
                else x1=(float)(-1* (wide/2*Math.sqrt(-xc/(wide>>1))));
            }
            else if (num_filtre==5) { //Vertical zoom
                if (yc>=0) y1=(float)((wide>>1)*Math.sqrt(yc/(wide>>1)));
                else y1=(float)(-1*(wide/2* Math.sqrt(-yc/(wide>>1))));
            }
            // The R0>0 test skips the division at the exact centre, where the point stays put.
            if (num_filtre>=1 && num_filtre<=3 && R0>0){
                x1=R1*xc/R0;
                y1=R1*yc/R0;
            }
            x1+=(wide>>1);
            y1+=(wide>>1);
            //Limitar a la matriu quadrada
            if (x1<0) x1=0;
            if (x1>=wide) x1=wide;
            if (y1<0) y1=0;
            if (y1>=wide) y1=wide;
            punts_forward_x[x+(wide+1)*y]=x1;
            punts_forward_y[x+(wide+1)*y]=y1;
            }
        }
    }
    
    /**
     * Fills matriu, of w*h ints indexed w*y+x, with a pixel index computed from each position.
     * Filter 0 is the identity. The elliptical filters keep the identity outside the ellipse, and
     * filters 15 and 16 write 0 there instead.
     */
    public void Filtre_projeccio(int[] matriu, int w, int h, int num_filtre) {
            double pi=3.14159;
            int x,y;
            if (num_filtre==0){ //Identitat
                for (x=0;x<w;x++){
                    for (y=0;y<h;y++){
                        matriu[w*y+x]=w*y+x;
                     }
                }
                return;
            }
            else if (num_filtre==4) {
                // rx is chosen so that at the edge, xc = w/2, the root is sqrt(0.25) and the edge
                // maps to itself: with w=100, xc 50 gives 100, clamped to 99, while xc 0 stays at
                // 50. Entries in this branch and the next carry a +1 over the row-major index used
                // by filter 0.
                double rx = ((w / 2) / 0.866); //Valor en aquest angle
                int x0;
                for (x = 0; x < w; x++){
                    int xc = x - (w / 2);
                    for (y = 0; y < h; y++){
                        double x_orig = ((xc * 0.5) / Math.sqrt(1 - ((xc * xc) / (rx * rx)))) + (w / 2);
                        x0 = (int) (0.5 + x_orig);
                        if (x0 < 0) x0 = 0;
                        if (x0 >= w) x0 = w - 1;
                        matriu[w * y + x] = x0 + 1 + (w * y);
                    }
                }
            }
            else if (num_filtre==5) {
                double ry = ((h / 2) / 0.866); //Valor en aquest angle
                int y0;
                for (x = 0; x < w; x++){
                    for (y = 0; y < h; y++){
                        int yc = y - (h / 2);
                        double y_orig = ((yc * 0.5) / Math.sqrt(1 - ((yc * yc) / (ry * ry)))) + (h / 2);
                        y0 = (int) (0.5 + y_orig);
                        if (y0 < 0) y0 = 0;
                        if (y0 >= h) y0 = h - 1;
                        matriu[w * y + x] = x + 1 + (w * y0);
                     }
                }
            }
        else if (num_filtre==111){
            if (h!=0 && w!=0){
                // Inside the ellipse the new radius is the square of the normalised one, with
                // rounding done by adding 0.5 before the int cast: for w=h=100 and xc 25, yc 0, x0
                // is 50+12.5+0.5, giving column 63 and entry 63+50*100=5063.
                float rx2 = ((w * w) / 4);
                float ry2 = ((h * h) / 4);
                float xn2,yn2;
                for (x = 0;x<w; x++){
                    int xc = x - (w / 2);
                    xn2=(xc*xc)/rx2;
                    for (y=0; y<h; y++){
                        int yc = y - (h / 2);
                        yn2=(yc*yc)/ry2;
                    if ((xn2+yn2)<=1){
                        double R1 = Math.sqrt(xn2+yn2);
                        double R0 = R1*R1;
                        double x0,y0;
                        if (R1>0){
                            x0 = (xc*R0)/R1;
                            y0=(yc*R0)/R1;
                        }
                        else{
                            x0 = 0.0; y0 = 0.0;
                        }
                        x0 = w/2 + x0 + 0.5;
                        if (x0<0)x0=0.0;
                        if (x0>=w)x0=w-1.0;
                        y0 = h/2 + y0 + 0.5;
                        if (y0<0)y0=0.0;
                        if (y0>=h)y0=h-1.0;
                        matriu[w * y + x] = ((int) x0) + ((int) y0) * w;
                    }
                    else{ //Fora de la màscara el·líptica
                        matriu[w * y + x] =  w * y + x;
                    }
                 }
              }
           }
        }
        else if (num_filtre == 2){
                if (h!=0 && w!=0){
                        float rx2 = ((w * w) / 4);
                        float ry2 = ((h * h) / 4);
                        float xn2,yn2;
                        for (x = 0;x<w; x++){
                                int xc = x - (w / 2);
                                xn2=(xc*xc)/rx2;
                                for (y=0; y<h; y++){
                                        int yc = y - (h / 2);
                                        yn2=(yc*yc)/ry2;
                                        if ((xn2+yn2)<=1){
                                               // The square root of the radius pushes outward
                                               // instead: for w=h=100 and xc 25, x0 is
                                               // 25*0.707/0.5, about 35.4, giving column 85.
                                               double R1 = Math.sqrt(xn2+yn2);
                                               double R0 = Math.sqrt(R1);
                                               double x0,y0;
                                               if (R1>0){
                                                       x0 = (xc*R0)/R1;
                                                       y0=(yc*R0)/R1;
                                               }
                                               else{
                                                  x0 = 0.0; y0 = 0.0;
                                               }
                                               x0 = w/2 + x0 + 0.5;
                                               if (x0<0)x0=0.0;
                                               if (x0>=w)x0=w-1.0;
                                               y0 = h/2 + y0 + 0.5;
                                               if (y0<0)y0=0.0;
                                               if (y0>=h)y0=h-1.0;
                                        matriu[w * y + x] = ((int) x0) + ((int) y0) * w;
                                    }
                                    else{ //Fora de la màscara el·líptica
                                        matriu[w * y + x] =  w * y + x;
                                    }
                            }
                        }
                }
        }
        else if (num_filtre ==1 || num_filtre == 11){
            if (h!=0 && w!=0){
                // k is 1, so the test is the plain unit ellipse. For R1 0.5, filter 11 gives R0
                // about 0.268 (x0 13.4 for xc 25) and filter 1 gives 0.5*0.5*1.0625, about 0.266.
                float k = 1;
                float k2=k*k;
                float rx2 = ((w * w) / 4);
                float ry2 = ((h * h) / 4);
                float xn2,yn2;
                for (x = 0;x<w; x++){
                    int xc = x - (w / 2);
                    xn2=(xc*xc)/rx2;
                    for (y=0; y<h; y++){
                        int yc = y - (h / 2);
                        yn2=(yc*yc)/ry2;
                        if ((xn2+yn2)<=k2){
                            double R1 = Math.sqrt(xn2+yn2);
                            double R0;
                            double x0,y0;
                            if (R1>0){
                                if (num_filtre == 11){
                                    R0=(1-Math.sqrt(1-R1*R1))/R1;
                                }
                                else if (num_filtre ==1){
                                    R0=(k/2*R1*(1 + ((R1 * R1 * R1 * R1) / ((k2 * k2)))));
                                }
                                else{
                                    R0 = R1;
                                    R0 = R0*(1+0.5*(1+Math.cos(Math.PI*R0)));
                                }
                                x0 = (xc*R0)/R1;
                                y0=(yc*R0)/R1;
                            }
                            else{
                                x0 = 0.0; y0 = 0.0;
                            }
                            x0 = w/2 + x0 + 0.5;
                            if (x0<0)x0=0.0; if (x0 >= w)x0 = w-1;
                            y0 = h/2 + y0 + 0.5;
                            if (y0<0)y0=0.0; if (y0 >= h)y0 = h-1;
                            matriu[w * y + x] = ((int) x0) + ((int) y0) * w;
                        }
                        else{ //Fora de la màscara el·líptica
                            matriu[w * y + x] =  w * y + x;
                        }
                    }
                 }
            }
        }
        else if (num_filtre==3){
                if (h!=0 && w!=0){
                        double rx2 = ((w * w) / 4);
                        double ry2 = ((h * h) / 4);
                        double xn2,yn2;
                        for (x = 0;x<w; x++){
                                double xc = x - (w / 2);
                                xn2=(xc*xc)/rx2;
                                for (y=0; y<h; y++){
                                        double yc = y - (h / 2);
                                        yn2=(yc*yc)/ry2;
                                        if ((xn2+yn2)<=1){
                                                double R1 = Math.sqrt(xn2+yn2);
                                                int num=1;
                                                // Adds a sine wave to the radius: at R1 0.25 the
                                                // sine is 1 and R0 is 0.4, so offsets are scaled by
                                                // 1.6.
                                                double R0 = (R1 + 0.15 * Math.sin(2 * pi * num * R1)/num);
                                                double x0,y0;
                                                if (R1>0){
                                                        x0 = (xc*R0)/R1;
                                                        y0=(yc*R0)/R1;
                                                }
                                                else{
                                                 x0 = 0.0; y0 = 0.0;
                                                }
                                                x0 = (w/2) + x0 + 0.5;
                                                if (x0<0)x0=0.0;
                                                if (x0>=w)x0=w-1.0;
                                                y0 = (h/2) + y0 + 0.5;
                                                if (y0<0)y0=0.0;
                                                if (y0>=h)y0=h-1.0;
                                        matriu[w * y + x] = (int)x0+(int)y0*w;
                                }
                                else{ //Fora de la màscara el·líptica
                                        matriu[w * y + x] =  w * y + x;
                                }
                        }
                        }
                }
        }
        else if (num_filtre==15){ //Onades
                // Here the radius is in pixels, not normalised, and Rmax is half the width.
                // Positions beyond Rmax get 0, and there is no +0.5 rounding. Example for w=100:
                // R1 6.25 gives R0 21.25, so offsets grow by 3.4.
                double Rmax=(w/2);
                for (x=0;x<w;x++){
                    int xc = x - (w / 2);
                    for (y=0;y<h;y++){
                                int yc = y - (h/2);
                                double R1 = Math.sqrt(xc*xc+yc*yc);
                                double R0 = R1+15*Math.sin(4*pi*R1/Rmax); 
                                double x0 =  R1 > 0 ? (xc * R0) / R1 : 0;
                                double y0 = R1 > 0 ?  (yc * R0) / R1 : 0;
                                x0 += w/2;
                                if (x0<0) x0=0;
                                if (x0>=w) x0=w-1;
                                y0 += h/2;
                                if (y0<0) y0=0;
                                if (y0>=h) y0=h-1;
                                if (R1>Rmax) matriu[w * y + x] =  0;
                                else matriu[w*y+x]=(int)x0+(int)y0*w;
                    }
                }
        }
        else if (num_filtre==16){ //n boles
                int num_bumps=2;
                double Rmax_x,exc2;
                float rx2,ry2,xn2,yn2;
                int bump_num;
                if (h!=0 && w!=0){
                    // Rmax_x and the radii squared come from integer divisions; Rx1 stretches the
                    // vertical offset by w/h so the test follows the ellipse. Only cells with x
                    // below w/num_bumps and y below h/num_bumps are written, and the rest of
                    // matriu keeps its prior contents.
                    Rmax_x=(w/(2*num_bumps));
                    exc2=(h*h)/(float)(w*w);
                    rx2 = ((w * w) / (num_bumps*8));
                    ry2 = ((h * h) / (num_bumps*8));
                    for (bump_num=0;bump_num<num_bumps; bump_num++){
                    for (x = 0;x<(w/num_bumps); x++){
                        int xc = x - (w / (2*num_bumps));
                        xn2=(xc*xc)/rx2;
                        for (y=0; y<(h/num_bumps); y++){
                            int yc = y - (h / (2*num_bumps));
                            yn2=(yc*yc)/ry2;
                            double Rx1 = Math.sqrt(xc*xc+(yc*yc/exc2));
                            if ((xn2+yn2)<=1){
                                double x0=xc*Rx1/Rmax_x;
                                double y0=yc*Rx1/Rmax_x;
                                x0 +=(w / (2*num_bumps));
                                if (x0<0) x0=0;
                                if (x0>=w) x0=w-1;
                                y0+=(h / 2);
                                if (y0<0) y0=0;
                                if (y0>=h) y0=h-1;
                                matriu[w * y + x] = ((int) x0) + ((int) y0)*w;
                            }
                            else matriu[w * y + x] =0;
                        }
                    }
                    }
                }
        }
    }
 
  /**
   * These are implemented in the "efecte" library loaded above. Renaming a method, the class or
   * its package changes the JNI names the runtime looks up, unless the library registers its
   * functions explicitly; an unresolved one fails with UnsatisfiedLinkError when first called.
   */
  public native static void OmpleBitmap(byte [] dades,Bitmap btmp);
  native static private void aplicafiltre(int [] src,int ww,int hh,int [] dst,
      int [] color_base,int filtre_post,byte []borde,int [] projeccio );
  native static private  void aplicafiltreB(Bitmap btmp,int ww,int hh,
      int x0,int y0, int x1,int y1, int [] tmp, int [] tmp2,int filtre_post,
         byte []borde,int [] projeccio);
  native static private void aplicafiltreB2(int [] src,int ww,int hh,Bitmap btmp_dest,
      int [] color_base,int filtre_post,byte []borde,int [] projeccio );
  native static private void aplicafiltreBtmp(Bitmap btmp_src,int ww,int hh,
                       int x0,int y0, int x1,int y1,
                       Bitmap btmp_dest,
                       int [] color_base,int filtre_post,byte []borde,int [] projeccio );
  native static private void texturitzaNDK(int [] src, int [] textura,int ww, int hh, int [] dades_text);
  native static private void drawOnBitmap(int [] pixels, int w, int h, Bitmap btmp, int x, int y, int ww, int hh);
  native static private void testTime(int prova, int mode,int [] temps);
  native static public void getFeatures(int [] dades);
  public native static   void convertNV21toRGB4(byte [] nv21,int w,int h,int factor, Bitmap btmp,
      boolean flipH,boolean flipV,int ori);
  /**
   * Used in pairs by the pipeline methods: timeMicros gives a start stamp and lapseMicros returns
   * the time elapsed since it as an int stored in color_base.
   */
  native static private long timeMicros();
  native static private int lapseMicros(long start);
  /**
   * Called only from freeBuffer in this class, after the Java buffers are dropped.
   */
  native static private void freeBuffers();

}
