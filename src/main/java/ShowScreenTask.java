import java.util.TimerTask;

// =====
// = ShowScreenTask - Used for updating the display in a TimerTask
// =====
final class ShowScreenTask
	extends TimerTask
{
	private final AlSeam app;
	
	ShowScreenTask(AlSeam app)
	    {
		this.app = app;
	    }
	
	   // = Show the alert, then the main menu
	public final void run()
	    {
		app.display.setCurrent(app.alert, app.menu);
		// LogoCanvas draws maskBig, so it must not repaint after this.
		app.maskBig = null;
	    }
}
