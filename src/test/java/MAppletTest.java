/*
 * Tests MApplet through a subclass whose repaint only counts calls, so update runs by hand without
 * a window: pixel colours against recomputed counts, zoom range and centre over update runs, and
 * which updates request repaints.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class MAppletTest
{
   /**
    * Incremented by the overridden repaint and read by the stop test.
    */
   int requests;
   Graphics g = new BufferedImage(4,4,BufferedImage.TYPE_INT_RGB).getGraphics();

   MApplet applet = new MApplet()
   {
      public void repaint()
      {
         requests++;
      }
   };

   @Test
   public void framePaintsEachPixelInItsColor()
   {
      BufferedImage img = new BufferedImage(60,40,BufferedImage.TYPE_INT_RGB);
      applet.MandSet(img.getGraphics(),60,40);
      Color[] tbl = applet.ColorTable();
      int[] line = new int[60];
      boolean inside = false, outside = false;
      double y = applet._fy0;
      for (int i=0; i < 40; ++i)
      {
         MApplet.MandLine(applet._fx0,y,applet._range/60,line);
         for (int j=0; j < 60; ++j)
         {
            // Both flags must end true, so the frame must show count zero and some nonzero count.
            inside |= line[j] == 0;
            outside |= line[j] != 0;
            assertEquals(j+","+i,tbl[line[j]].getRGB(),img.getRGB(j,i));
         }
         y += applet._range/40;
      }
      assertTrue(inside && outside);
   }

   void assertView(double range, int updates)
   {
      for (int k=0; k < updates; ++k)
         applet.update(g);
      assertEquals(range,applet._range,1e-15);
      // The centre, origin plus half the range, must stay fixed while zooming.
      assertEquals(-0.7375,applet._fx0+applet._range/2,1e-12);
      assertEquals(-0.2375,applet._fy0+applet._range/2,1e-12);
   }

   @Test
   public void zoomCyclesAboutTheCentre()
   {
      applet.setSize(4,4);
      assertView(3.2/4096,12);
      // 6.4 divided by 3.2/4096 is 8192, or 2^13, matching the 13 updates between these views.
      assertView(6.4,13);
      assertView(3.2/4096,13);
      double x0 = applet._fx0, y0 = applet._fy0;
      applet.ZoomIn();
      applet.ZoomOut();
      // Zooming in then out must restore the origin exactly, with zero tolerance.
      assertEquals(x0,applet._fx0,0);
      assertEquals(y0,applet._fy0,0);
      assertEquals(3.2/4096,applet._range,0);
   }

   @Test
   public void stopEndsFramesAndStartResumes()
   {
      applet.setSize(4,4);
      applet.update(g);
      assertEquals(1,requests);
      applet.stop();
      applet.update(g);
      assertEquals(1,requests);
      applet.start();
      applet.update(g);
      // The count goes from 1 to 3, so start and the update together add two requests.
      assertEquals(3,requests);
   }
}
