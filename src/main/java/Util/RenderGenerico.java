/*
 * Gives JTable cells alternating grey row stripes. It right-aligns cells whose text passes the
 * utGen number check and left-aligns the rest. Cells in a row whose column 1 holds "*" turn
 * reddish, and selected cells turn green over both.
 */
package Util;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class RenderGenerico extends DefaultTableCellRenderer 
{    
    private utGen ut=new utGen();
    
@Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
      
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    
            setBackground(Color.DARK_GRAY);
            setForeground(Color.black);
       
        
        if((row%2)==0)
        {
          setBackground(new Color(215, 219, 221));
        }
        else
        {
          setBackground(new Color(240, 240, 240));
        }
        
        try
        {
          // Any exception, including a null cell value failing on toString, lands in the catch and
          // leaves the text left-aligned.
          ut.cambNumeroConExepcion(table.getValueAt(row, column).toString().trim()); 
     
          setHorizontalAlignment(SwingConstants.RIGHT);
        }catch(Exception e)
        {
          setHorizontalAlignment(SwingConstants.LEFT);
        }
        
         try
        {
    
          
          if(table.getValueAt(row, 1).toString().trim().equals("*"))
          {
            setBackground(new Color(243, 125, 125));
          }
          
          
          
        }catch(Exception e){}
      

        // Checked last so the selection colour overrides both the stripe and the "*" marker
        // colour.
        if(isSelected)
        {
            setBackground(new Color(169, 223, 191));
            
        }
        
   
        
        
        return this;
    }
}
