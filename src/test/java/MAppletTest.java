import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import org.junit.Test;

public class MAppletTest
{
   int requests;

   MApplet applet = new MApplet()
   {
      public void repaint()
      {
         requests++;
      }
   };

   void assertView(double range, int updates)
   {
      for (int k=0; k < updates; ++k)
         applet.update(new BufferedImage(4,4,BufferedImage.TYPE_INT_RGB).getGraphics());
      assertEquals(range,applet._range,1e-15);
      assertEquals(-0.7375,applet._fx0+applet._range/2,1e-12);
      assertEquals(-0.2375,applet._fy0+applet._range/2,1e-12);
   }

   @Test
   public void zoomCyclesAboutTheCentre()
   {
      applet.setSize(4,4);
      assertView(3.2/4096,12);
      assertView(6.4,13);
      assertView(3.2/4096,13);
      double x0 = applet._fx0, y0 = applet._fy0;
      applet.ZoomIn();
      applet.ZoomOut();
      assertEquals(x0,applet._fx0,0);
      assertEquals(y0,applet._fy0,0);
      assertEquals(3.2/4096,applet._range,0);
   }

   @Test
   public void stopEndsFramesAndStartResumes()
   {
      applet.setSize(4,4);
      BufferedImage img = new BufferedImage(4,4,BufferedImage.TYPE_INT_RGB);
      applet.update(img.getGraphics());
      assertEquals(1,requests);
      applet.stop();
      applet.update(img.getGraphics());
      assertEquals(1,requests);
      applet.start();
      applet.update(img.getGraphics());
      assertEquals(3,requests);
   }
}
