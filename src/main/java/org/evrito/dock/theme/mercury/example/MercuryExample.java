/*
 * Builds and shows a demo window on the Swing event thread. A mercury control fills the frame. A
 * grid puts three closeable dockables into one cell, shown as a stack, and a fourth into the cell
 * beside it. Each dockable shows a text area in a scroll pane and a round colored icon.
 */
package org.evrito.dock.theme.mercury.example;

import bibliothek.gui.dock.common.CGrid;
import bibliothek.gui.dock.common.DefaultSingleCDockable;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.evrito.dock.theme.mercury.theme.CMercuryControl;

/**
 * Opens a window with a {@link CMercuryControl}: three dockables stacked, and one alone. Start it
 * with the argument <code>restricted</code> to use the controller for restricted environments.
 */
public class MercuryExample {
    public static void main( final String[] args ){
        SwingUtilities.invokeLater( new Runnable(){
            public void run(){
                JFrame frame = new JFrame( "Mercury" );
                // The length check comes first, so starting with no arguments selects the normal
                // controller instead of failing on args[0].
                CMercuryControl control = new CMercuryControl( frame, args.length > 0 && args[0].equals( "restricted" ) );
                frame.add( control.getContentArea() );

                CGrid grid = new CGrid( control );
                // Cell at x 0, y 0, two units wide and one high; all three dockables given in this
                // one call share that cell.
                grid.add( 0, 0, 2, 1, dockable( "Editor", Color.RED ), dockable( "Outline", Color.GREEN ), dockable( "Search", Color.BLUE ) );
                // The console takes x 2 with width 1, so the width splits 2 to 1 between the stack
                // and the console.
                grid.add( 2, 0, 1, 1, dockable( "Console", Color.ORANGE ) );
                // The grid is deployed before the frame is shown, so the window opens with this
                // layout.
                control.getContentArea().deploy( grid );

                frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
                frame.setBounds( 20, 20, 800, 500 );
                frame.setVisible( true );
            }
        });
    }

    private static DefaultSingleCDockable dockable( String title, Color color ){
        DefaultSingleCDockable dockable = new DefaultSingleCDockable( title, icon( color ), title,
                new JScrollPane( new JTextArea( "This is " + title ) ) );
        dockable.setCloseable( true );
        return dockable;
    }

    private static Icon icon( final Color color ){
        return new Icon(){
            public void paintIcon( java.awt.Component c, Graphics g, int x, int y ){
                g.setColor( color );
                // A 12 pixel disc inset by 2 leaves a 2 pixel margin on each side of the 16 by 16
                // icon.
                g.fillOval( x + 2, y + 2, 12, 12 );
            }

            public int getIconWidth(){
                return 16;
            }

            public int getIconHeight(){
                return 16;
            }
        };
    }
}
