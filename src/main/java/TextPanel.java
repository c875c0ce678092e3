/*
 * Word-wraps a string into lines no wider than the text area, then draws them right-aligned at a
 * vertical scroll offset with a scroll thumb. setText builds the lines and resets the height,
 * thumb and scroll values. scrollUp and scrollDown move scrollY by 35 px within the content and
 * move the thumb. setText must run before scrolling, because scrollBy divides by contentHeight.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class TextPanel {
	public int thumbWidth = 4;
	public int thumbLength = 0 , thumbTop = 0;
	public int margin = 1;
	public	Font font = Font.getDefaultFont();
	public int padding = 1;
	public int lineSpacing = 5;
	public int width = 0 , height = 0,
		textWidth = 0 , textHeight = 0;
	
	public int scrollY = 0 , contentHeight = 0;
	public int textX;
	
	public String[] lines = null;
	public TextPanel(int width , int height , int textX){
		this.width = width;
		this.height = height;
		this.textX = textX;
		// The text area excludes both margins, both paddings and the thumb, so a width of 235
		// gives 235 - 2 - 2 - 4 = 227.
		textWidth = width - (2 * margin) - (2 * this.padding)
		        - thumbWidth;
		textHeight = height - (2 * margin) - (2 * this.padding);
	}
	
	
	public void render(Graphics g){
		g.setColor(0 , 0 , 0);
		g.setFont(font);
		
		g.translate(margin + padding , margin + padding);
		// Lines scrolled above the 20 px top band are clipped away, and the +20 in ly starts the
		// first line at that band.
		g.setClip(0 , 20 , textWidth , textHeight - 20);
		if(lines != null){
			for(int i = 0 ; i < lines.length ; i++){
			
				int ly = (i *(font.getHeight() + lineSpacing)) - scrollY + 20; 
				
				// Lines are right-aligned
				g.drawString(lines[ i ] , textX , ly , Graphics.TOP | Graphics.RIGHT);
			}
		}
			g.setClip(0 , 20 , width , this.height);
			
			g.setColor(0 , 0x20 , 0x46);
			g.fillRect(textWidth + 5 , thumbTop , thumbWidth , thumbLength);
			g.translate(-(margin + padding) , -(margin + padding));	
	}
	public void scrollDown(){
		scrollBy(35);
	}
	
	public void scrollUp(){
		scrollBy(-35);
	}
	
	
	private void scrollBy(int amount){
		scrollY += amount;
		
		if(scrollY < 0){
			scrollY = 0;
		}
		else if(scrollY > contentHeight - textHeight){
			scrollY = Math.max(0 , contentHeight - textHeight);
		}
		
		// Scales scrollY to the thumb track: scrollY 70, contentHeight 400 and textHeight 200 give
		// 35.
		thumbTop = textHeight * scrollY / contentHeight;
	}
	
	
	public void setText(String text){
		
		String currentWord = null;
		int start = 0 , end = text.indexOf(' ');
		
		Vector vector = new Vector();
		
		StringBuffer buffer = new StringBuffer();
		String currentLine = "";
		// Word wrap: split on spaces and break lines wider than textWidth
		while(start != -1){
			// After the first word, start sits on a space, so it is skipped. Empty words from
			// doubled spaces are dropped.
			if(start != 0){
				start++;
			}
			currentWord = (( end != -1)? text.substring(start , end) : text.substring(start));
			start = end;
			end = text.indexOf(' ' , start + 1);
			if(currentWord.length() == 0){
				continue;
			}
			
			if(buffer.length() > 0){
				buffer.append(' ');
			}
			buffer.append(currentWord);
			// A single word that is wider than textWidth stays unbroken on its own line.
			if(font.stringWidth(buffer.toString()) > textWidth) {
				if(currentLine.length() > 0){
					vector.addElement(currentLine); 
				}
				
				buffer.setLength (0);
				buffer.append(currentWord);
			}
			
			currentLine = buffer.toString();
		}
		if(currentLine.length() > 0){
			vector.addElement(currentLine);
		}
		
		//Vector to array
		String[] result = new String[ vector.size() ];
		vector.copyInto(result);
		
		lines = result;
		
		contentHeight = lines.length *(lineSpacing + font.getHeight()) + 20;
		
		thumbLength = Math.min(textHeight , textHeight * textHeight / contentHeight);
		
		thumbTop = 0;
		
		scrollY = 0;
	}
}
