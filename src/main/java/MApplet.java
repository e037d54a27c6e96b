/*
 * Animates a Mandelbrot-set view: each update redraws the set over the current square window, then
 * zooms that window in or out about a fixed center, and asks for another repaint while the applet
 * runs. MandSet samples each row through MandLine, whose escape counts index ColorTable's 256
 * colors.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public class MApplet extends Applet  {
   /**
    * These give the lower-left corner and side length of the square window; every zoom keeps the
    * center at (-0.7375, -0.2375).
    */
   double  _fx0 = -2.3375;
   double  _fy0 = -1.8375;
   double  _range = 3.2;
   boolean fZoomIn=true;
   int     count;
   boolean fRepaint;

   public MApplet()
   {
      fRepaint = true;   
   }
   
   public void update(Graphics g)
   {
      Rectangle r = bounds();
      MandSet(g,r.width,r.height);
      // The count is compared before it is incremented, so the zoom direction flips on every 13th
      // call.
      if (count++ > 11)
      {
         count = 0;
         
         if (fZoomIn)
            fZoomIn = false;
         else
            fZoomIn = true;
      }
      if (fZoomIn)
         ZoomIn();
      else
         ZoomOut();
         // Repainting from update keeps the animation looping until stop clears the flag.
         if (fRepaint) repaint();
   }

   public void start()
   { 
      fRepaint = true;
      repaint();
   }

   public void stop()
   {
      fRepaint = false;
   }

   public void ZoomIn()
   {
      // Shifting by a quarter of the old range and then halving it keeps the center fixed; ZoomOut
      // reverses it.
      _fx0 += _range/4.;
      _fy0 += _range/4.;
      _range /= 2.;
   }
   
   public void ZoomOut()
   {
      _fx0 -= _range/2.;
      _fy0 -= _range/2.;
      _range *= 2.;
   }
   
   public Color[] ColorTable()
   {
      // return a 256-color table
      Color[] tbl = new Color[256];
      // The three ramps go black to green, green to red, then red to blue; 3*85 = 255 keeps each
      // component in range.
      for (int i=0; i < 86; ++i)
         tbl[i]=new Color(0,3*i,0);
      for (int i=0; i < 86; ++i)
         tbl[i+86]=new Color(3*i,3*(85-i),0);
      for (int i=0; i < 85; ++i)
         tbl[i+171]=new Color(3*(84-i),0,3*i);
      return tbl;
   }

   // draws each row as runs of equal color
   public void MandSet(Graphics g, int x_max, int y_max)
   {
      Color[] tbl = ColorTable();
      double dx = _range/x_max;
      double dy = _range/y_max;
      int[]  line = new int[x_max];
      double y = _fy0;
      
      for (int i=0; i < y_max; ++i)
      {
         MandLine(_fx0,y,dx,line);
         int ipixel,oldipixel = line[0];
         
         int x = 0;
         // Neighbouring pixels with equal indices are merged into one drawLine call.
         for (int j=1; j < line.length; ++j)
         {
            if ((ipixel=line[j]) != oldipixel)
            {
               g.setColor(tbl[oldipixel]);
               g.drawLine(x,i,j-1,i);
               x = j;
               oldipixel = ipixel;
            }   
         }
         g.setColor(tbl[oldipixel]);
         g.drawLine(x,i,line.length,i);
         y += dy;
      }
   }

   // fills line with color indices derived from the escape iteration count
   public static void MandLine(double x0, double y0, double dx, int[] line)
   {
      double x, y, oldx, xx, yy;
      int    iteration;
     
      final int    maxiter = 64;
      final double mD2     = 4.0;
      final int    color0  = 256;
      
      for (int i=0; i < line.length; ++i)
      {
         x = y = 0.0;
         for (iteration=0; iteration < maxiter; ++iteration)
         { 
            xx = x*x;
            yy = y*y;
            if (xx+yy >= mD2)
               break; 
            oldx = x;
            x = xx - yy + x0;
            y = 2.0*oldx*y + y0;
         }
         // A point that escapes at iteration 1 gets 256-4 = 252; one that never escapes in 64
         // steps gets 0, which is black.
         line[i] = color0 - iteration*4;
         x0 += dx;
      }
   }

}
