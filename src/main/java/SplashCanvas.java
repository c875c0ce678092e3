import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

// =====
// = SplashCanvas - Splash screen
// =====
final class SplashCanvas extends Canvas
{
	private AlSeam app;
      
 
    public SplashCanvas(AlSeam theApp)
	    {         
		// Full-screen mode makes getWidth and getHeight cover the soft key area too.
		this.setFullScreenMode(true);
		app = theApp;
	    }
     
	public final void paint( Graphics g)
   
	{
	     // Start with a red background
		g.setColor(0x990000);
		// The offsets 74 and 43 center the splash only for a 148x86 image.
		g.fillRect(0, 0, this.getWidth(), this.getHeight() );
	     // Draw the background image
		g.drawImage(app.backgroundBig, 0, 0, g.TOP | g.LEFT);
     // Draw the splash image near the center
		 g.drawImage(app.splashImage, this.getWidth() / 2 - 74, this.getHeight() / 2 - 43, g.TOP | g.LEFT);
	}
  
}
