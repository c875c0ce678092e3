import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

// =====
// = HomeCanvas - Home screen for the app
// =====
final class HomeCanvas extends Canvas
{
	private AlSeam app;
	
	// = Constants
	// Left soft key code
	private static int softKeyLeft = -6;

	
	public HomeCanvas(AlSeam theApp)
	    {
		this.setFullScreenMode(true);
		app = theApp;
	    }

	     // Whenever a screen refresh is requested, we paint the raster buttons
	public final void paint(Graphics g) {
	      // Start with a red background
		g.setColor(0x990000);
		// The red fill shows wherever backgroundBig does not cover the screen.
		g.fillRect(0, 0, this.getWidth(), this.getHeight());

	      // Since custom-canvases use totally custom layouts, we start off by drawing the canvas background
		g.drawImage(app.backgroundBig, 0, 0, g.TOP | g.LEFT);

	      // Footer image, then the image in the center of the screen
		g.drawImage(app.footerImage, 0, this.getHeight()-32, g.TOP | g.LEFT);  
		// The offsets 84 and 80 center this image only when it is 168x160.
		g.drawImage(app.homeImage, this.getWidth() / 2 - 84, this.getHeight() / 2 - 80, g.TOP | g.LEFT);  

	      // Add the button at bottom-center of screen
		g.drawImage(app.websiteButtonImage, this.getWidth() / 2 - 18, this.getHeight() - 18, g.TOP | g.LEFT);

	      // Add the button at bottom-left of screen
		g.drawImage(app.backImage, 0, this.getHeight() - 18, g.TOP | g.LEFT);  
	}

	     // We override the keyPressed() method to handle key events.
	public final void keyPressed( int key)
	    {
			// Check if the key is none of the custom keys...
			if (!( ((key>=Canvas.KEY_NUM0)&&(key<=Canvas.KEY_NUM9)) ||
							(key == KEY_POUND) || (key == KEY_STAR) ||
							(this.getGameAction(key) != 0)
				    ))
			{
				// Only the left soft key acts here. Other keys without a game action are ignored.
				if( key == softKeyLeft )
	   // Left soft key shows the main menu
					app.display.setCurrent(app.menu);
			}
			else
			{
				// Hand the other keys off to the parent class
				super.keyPressed(key);
			}
			// This switch runs for every key, after the filter above. FIRE opens the website
			// through the app.
			switch (getGameAction(key)) { 
				case Canvas.FIRE: app.openWebsite(); break;
			}
	    }

}
