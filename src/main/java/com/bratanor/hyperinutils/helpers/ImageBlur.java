/*
 * Blurs a bitmap with a RenderScript stack-blur kernel: a horizontal pass launched once per row,
 * then a vertical pass launched once per column. The result is copied back into the passed bitmap,
 * which is also returned. Each call creates its own RenderScript context and destroys it
 * afterwards, timing the work with DebugTimer.
 */
package com.bratanor.hyperinutils.helpers;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.util.Log;

import com.bratanor.app.ScriptC_stackblur;

public class ImageBlur {

  public static Bitmap blur(Bitmap image, int radius, Context context) {
    Log.d("App", "Image blur");
    DebugTimer.start();
    RenderScriptStackBlur stackBlur = new RenderScriptStackBlur(RenderScript.create(context),context);

    Bitmap bitmap = stackBlur.blur(40, image);
    // Destroyed only after the result has been copied back into the bitmap, since the allocations
    // belong to this context.
    stackBlur.renderScript.destroy();
    DebugTimer.stop();
    return bitmap;
  }

  public static class RenderScriptStackBlur {
    public RenderScript renderScript;

    public RenderScriptStackBlur(RenderScript rs, Context context) {
      renderScript = rs;
    }

    /**
     * Modifies the passed bitmap in place and returns the same object.
     */
    public Bitmap blur(int radius, Bitmap bitmap) {
      Bitmap original = bitmap;

      int width = original.getWidth();
      int height = original.getHeight();

      ScriptC_stackblur script = new ScriptC_stackblur(renderScript);
      Allocation input = Allocation.createFromBitmap(renderScript, original);
      // set_* calls refer to global variables in stackblur.rs
      script.set_gIn(input);
      script.set_width(width);
      script.set_height(height);
      script.set_radius(radius);


      // Index list 0 to height-1 (height 3 gives 0, 1, 2), so forEach_blur_h runs the kernel once
      // per row.
      int[] valuesY = new int[height];
      for (int i = 0; i < height; i++) {
        valuesY[i] = i;
      }
      Allocation yin = Allocation.createSized(this.renderScript, Element.U32(this.renderScript), height, Allocation.USAGE_SCRIPT);
      yin.copyFrom(valuesY);

      int[] valuesX = new int[width];
      for (int i = 0; i < width; i++) {
        valuesX[i] = i;
      }

      Allocation xin = Allocation.createSized(this.renderScript, Element.U32(this.renderScript), width, Allocation.USAGE_SCRIPT);
      xin.copyFrom(valuesX);


      // Horizontal pass before vertical, both on the same script globals.
      script.forEach_blur_h(yin);
      script.forEach_blur_v(xin);

      // The script's input allocation holds the result, so copying it back overwrites the original
      // pixels.
      input.copyTo(original);


      return original;
    }
  }
}
