import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

// =====
// = LogoCanvas - Shows the logo
// =====
final class LogoCanvas
	extends Canvas
{
	private AlSeam app;
	
	public LogoCanvas(AlSeam theApp)
	    {
		this.setFullScreenMode(true);
		app = theApp;
	    }
            
	/**
	 * Both images are centered, and the mask is drawn second so it covers the logo. maskBig must
	 * be non-null whenever this paints.
	 */
	public final void paint( Graphics g)
	    {
	     // Start with a white background
		g.setColor(0xFFFFFF);
		g.fillRect( 0, 0, this.getWidth(), this.getHeight() );
            
	     // First, draw the logo image
		g.drawImage(app.backgroundBig, this.getWidth()/2, this.getHeight()/2, g.VCENTER  | g.HCENTER);

	     // Next, draw the mask image over it
		g.drawImage(app.maskBig, this.getWidth()/2, this.getHeight()/2, g.VCENTER | g.HCENTER);
		}
            
  
	}
