/*
 * Builds the example's layout with a fresh frame and control per test, then searches the component
 * tree to check the mercury tabs, borders, buttons, focus handling, tab chooser, icons, theme
 * listing and property changes. Each step runs in an onEdt block, and the @After method destroys
 * the control and disposes the frame. Later steps rely on the event work queued by earlier steps
 * having run, which onEdt waits for before it returns.
 */
package org.evrito.dock.theme.mercury.theme;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import bibliothek.extension.gui.dock.theme.eclipse.rex.RexTabbedComponent;
import bibliothek.extension.gui.dock.theme.eclipse.rex.tab.TabComponent;
import bibliothek.gui.DockController;
import bibliothek.gui.Dockable;
import bibliothek.gui.dock.StackDockStation;
import bibliothek.gui.dock.common.CGrid;
import bibliothek.gui.dock.common.DefaultSingleCDockable;
import bibliothek.gui.dock.common.mode.ExtendedMode;
import bibliothek.gui.dock.security.SecureDockController;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * Uses the theme in a window as the example builds it: three dockables stacked and one alone.
 */
public class CMercuryControlTest {
    private JFrame frame;
    private CMercuryControl control;
    private DefaultSingleCDockable editor;
    private DefaultSingleCDockable outline;
    private DefaultSingleCDockable search;
    private DefaultSingleCDockable console;

    /**
     * Like Runnable, but allowed to throw the checked exceptions of setup and assertions.
     */
    private interface EdtTask {
        void run() throws Exception;
    }

    private static void onEdt( final EdtTask task ) throws Exception {
        // The lambda cannot assign a local or throw checked exceptions, so the failure leaves
        // through a one element array.
        final Throwable[] failure = new Throwable[1];
        SwingUtilities.invokeAndWait( () -> {
            try{
                task.run();
            }
            catch( Throwable t ){
                failure[0] = t;
            }
        });
        // A failed assertion is an Error and reaches JUnit unchanged; other failures are rethrown
        // as the exception they were.
        if( failure[0] instanceof Error )
            throw (Error)failure[0];
        if( failure[0] != null )
            throw (Exception)failure[0];
        // Two empty tasks let events queued by the task, and those they queue in turn, run before
        // the next step checks anything.
        SwingUtilities.invokeAndWait( () -> {} );
        SwingUtilities.invokeAndWait( () -> {} );
    }

    /**
     * Keeps each dockable in a field for later lookups, and validates so the tabs have sizes
     * before a test reads them.
     */
    private void open( boolean restricted ) throws Exception {
        onEdt( () -> {
            frame = new JFrame( "Mercury" );
            control = new CMercuryControl( frame, restricted );
            frame.add( control.getContentArea() );
            editor = dockable( "Editor" );
            outline = dockable( "Outline" );
            search = dockable( "Search" );
            console = dockable( "Console" );
            CGrid grid = new CGrid( control );
            grid.add( 0, 0, 2, 1, editor, outline, search );
            grid.add( 2, 0, 1, 1, console );
            control.getContentArea().deploy( grid );
            frame.setBounds( 0, 0, 800, 500 );
            frame.setVisible( true );
            frame.validate();
        });
    }

    private static DefaultSingleCDockable dockable( String title ){
        // A 16 by 16 image icon and a label as content; closeable, so the tabs get a close action.
        DefaultSingleCDockable dockable = new DefaultSingleCDockable( title, new ImageIcon( new BufferedImage( 16, 16, BufferedImage.TYPE_INT_RGB )), title, new JLabel( title ));
        dockable.setCloseable( true );
        return dockable;
    }

    @After
    public void close() throws Exception {
        // frame is null when a test already closed its window and cleared it, so nothing is closed
        // twice.
        if( frame != null ){
            onEdt( () -> {
                control.destroy();
                frame.dispose();
            });
        }
    }

    private DockController controller(){
        // The core controller behind the common control, which holds focus, colors, icons and
        // properties.
        return control.intern().getController();
    }

    /**
     * Depth first search in which the root itself counts; results come in child order.
     */
    private static <T> List<T> find( Component root, Class<T> type ){
        List<T> result = new ArrayList<T>();
        if( type.isInstance( root ))
            result.add( type.cast( root ));
        if( root instanceof Container ){
            for( Component child : ((Container)root).getComponents() )
                result.addAll( find( child, type ));
        }
        return result;
    }

    private MercuryStackDockComponent stack(){
        // Takes the first stack found; the layout has only one stack.
        return find( frame, MercuryStackDockComponent.class ).get( 0 );
    }

    private MercuryClassicTabPainter tab( DefaultSingleCDockable dockable ){
        MercuryStackDockComponent stack = stack();
        // Looks the tab up by the dockable's index, since tab order may differ from insertion
        // order; the cast fails if the style makes another tab class.
        return (MercuryClassicTabPainter)stack.getTabComponent( stack.indexOf( dockable.intern() ));
    }

    private static void mouse( Component component, int id, int modifiers ){
        // One click of button 1 at 2,2, dispatched straight to the component's listeners.
        component.dispatchEvent( new MouseEvent( component, id, System.currentTimeMillis(), modifiers, 2, 2, 1, false, MouseEvent.BUTTON1 ));
    }

    private static int distance( Color a, Color b ){
        // Sum of channel differences: red 10 apart and blue 3 apart give 13.
        return Math.abs( a.getRed() - b.getRed() ) + Math.abs( a.getGreen() - b.getGreen() ) + Math.abs( a.getBlue() - b.getBlue() );
    }

    @Test
    public void stacksShowMercuryTabsStripLineAndBorders() throws Exception {
        open( false );
        onEdt( () -> {
            MercuryStackDockComponent stack = stack();
            assertEquals( 3, stack.getTabCount() );
            assertTrue( stack.getTabStrip() instanceof MercuryTabStrip );
            for( int i = 0; i < 3; i++ ){
                TabComponent tab = stack.getTabComponent( i );
                assertTrue( tab instanceof MercuryClassicTabPainter );
                assertTrue( tab.getComponent().isShowing() );
                // Each tab sits in a holder whose parent is the strip itself.
                assertSame( stack.getTabStrip(), tab.getComponent().getParent().getParent() );
            }
            assertTrue( stack.getTabStripPainter() instanceof MercuryTabStripPainter );
            assertTrue( stack.getBorder() instanceof MercuryClassicBorder );

            TabComponent selected = stack.getTabComponent( stack.getSelectedIndex() );
            Component content = stack.getTabAt( stack.getSelectedIndex() ).getComponent().getParent().getParent();
            // The selected tab's content border is the one set on the component two levels above
            // the dockable's component.
            assertSame( selected.getContentBorder(), ((JComponent)content).getBorder() );
        });
    }

    @Test
    public void clickingATabSelectsAndFocusesItsDockable() throws Exception {
        open( false );
        onEdt( () -> {
            assertFalse( tab( editor ).isSelected() );
            // Press and release act as a user click; the focus moves through queued events, so the
            // checks wait for the next onEdt.
            mouse( tab( editor ), MouseEvent.MOUSE_PRESSED, InputEvent.BUTTON1_DOWN_MASK );
            mouse( tab( editor ), MouseEvent.MOUSE_RELEASED, 0 );
        });
        onEdt( () -> {
            MercuryClassicTabPainter tab = tab( editor );
            assertEquals( stack().indexOf( editor.intern() ), stack().getSelectedIndex() );
            assertSame( editor.intern(), controller().getFocusedDockable() );
            assertTrue( tab.isFocused() );

            BufferedImage image = new BufferedImage( tab.getWidth(), tab.getHeight(), BufferedImage.TYPE_INT_RGB );
            // Paints the tab into an image and samples the top row 2 pixels in.
            tab.paint( image.getGraphics() );
            Color top = new Color( image.getRGB( 2, 0 ));
            Color focused = controller().getColors().get( "stack.tab.top.selected.focused" );
            Color focusLost = controller().getColors().get( "stack.tab.top.selected.focuslost" );
            // Either the focused or the focus lost color passes, within a summed channel distance
            // of 12.
            assertTrue( top.toString(), Math.min( distance( top, focused ), distance( top, focusLost )) < 12 );
        });
    }

    @Test
    public void tabButtonsShowOnSelectedAndHoveredTabAndCloseWithoutMovingFocus() throws Exception {
        open( false );
        // Focusing editor first makes it the selected tab, whose buttons are visible.
        onEdt( () -> controller().setFocusedDockable( editor.intern(), true ));
        onEdt( () -> {
            assertTrue( tab( editor ).getButtons().isVisible() );
            assertFalse( tab( outline ).getButtons().isVisible() );
            // Hovering a tab that is not selected shows its buttons too.
            mouse( tab( outline ), MouseEvent.MOUSE_ENTERED, 0 );
            assertTrue( tab( outline ).getButtons().isVisible() );
            // Validates so the buttons just shown get sizes before the close button is used.
            frame.validate();
        });
        onEdt( () -> {
            MercuryTabCloseButton close = find( tab( outline ), MercuryTabCloseButton.class ).get( 0 );
            // Entering before the press lets the button model see the mouse inside when the press
            // arrives.
            mouse( close, MouseEvent.MOUSE_ENTERED, 0 );
            mouse( close, MouseEvent.MOUSE_PRESSED, InputEvent.BUTTON1_DOWN_MASK );
            mouse( close, MouseEvent.MOUSE_RELEASED, 0 );
        });
        onEdt( () -> {
            assertFalse( outline.isVisible() );
            // The click closed outline without taking the focus away from editor.
            assertSame( editor.intern(), controller().getFocusedDockable() );
        });
    }

    @Test
    public void otherActionsOfTheSelectedDockableStandBesideTheTabs() throws Exception {
        open( false );
        onEdt( () -> {
            MercuryTabButtonPanel items = stack().getItemPanel();
            // The item panel sits directly in the tab strip.
            assertSame( stack().getTabStrip(), items.getParent() );
            assertFalse( find( items, MercuryTabDefaultButton.class ).isEmpty() );
            // Close stands on each tab, not in the panel, while other actions of the selected
            // dockable are there.
            assertTrue( find( items, MercuryTabCloseButton.class ).isEmpty() );
            assertFalse( find( tab( search ), MercuryTabCloseButton.class ).isEmpty() );
        });
    }

    @Test
    public void narrowStripHidesOldTabsAndTheChooserSelectsThem() throws Exception {
        open( false );
        onEdt( () -> {
            // Selecting outline before shrinking makes it the most recent tab, so the 170 pixel
            // wide frame keeps outline and hides editor.
            stack().setSelectedIndex( stack().indexOf( outline.intern() ));
            frame.setSize( 170, 300 );
            frame.validate();
        });
        onEdt( () -> {
            assertTrue( tab( outline ).isVisible() );
            assertFalse( tab( editor ).isVisible() );
            // The first button in the item panel is the chooser, which showTabChooser puts at
            // index 0.
            find( stack().getItemPanel(), JButton.class ).get( 0 ).doClick();
        });
        onEdt( () -> {
            // The open popup menu is the first element of the menu selection path.
            JPopupMenu chooser = (JPopupMenu)MenuSelectionManager.defaultManager().getSelectedPath()[0];
            List<String> titles = new ArrayList<String>();
            for( JMenuItem item : find( chooser, JMenuItem.class ))
                titles.add( item.getText() );
            // Only editor and search are listed, in that order.
            assertEquals( List.of( "Editor", "Search" ), titles );
            find( chooser, JMenuItem.class ).get( titles.indexOf( "Search" )).doClick();
        });
        onEdt( () -> {
            MercuryStackDockComponent stack = stack();
            assertEquals( stack.indexOf( search.intern() ), stack.getSelectedIndex() );
            // Search was chosen last and outline before it, so they are the two most recent tabs.
            int[] recent = { stack.indexOf( search.intern() ), stack.indexOf( outline.intern() ) };
            assertArrayEquals( recent, stack.getRecentTabs( 2 ));
        });
    }

    @Test
    public void aDockableAloneIsOneMercuryTabWithTheStyleBorder() throws Exception {
        open( false );
        onEdt( () -> {
            for( MercuryTabbedComponent tabs : find( frame, MercuryTabbedComponent.class )){
                // The one tabbed component that is not a stack holds the console alone.
                if( !(tabs instanceof MercuryStackDockComponent) ){
                    assertEquals( 1, tabs.getTabCount() );
                    assertSame( console.intern(), tabs.getTabAt( 0 ));
                    assertTrue( tabs.getTabComponent( 0 ) instanceof MercuryClassicTabPainter );
                    assertTrue( tabs.getBorder() instanceof MercuryClassicBorder );

                    JComponent tab = (JComponent)tabs.getTabComponent( 0 ).getComponent();
                    // A 60 by 20 tab cannot show the long title, so after painting the full title
                    // is the tooltip; the short title fits and clears it.
                    tab.setSize( 60, 20 );
                    console.setTitleText( "Console with a long title" );
                    tab.paint( new BufferedImage( 60, 20, BufferedImage.TYPE_INT_RGB ).getGraphics() );
                    assertEquals( "Console with a long title", tab.getToolTipText() );
                    console.setTitleText( "Co" );
                    tab.paint( new BufferedImage( 60, 20, BufferedImage.TYPE_INT_RGB ).getGraphics() );
                    assertNull( tab.getToolTipText() );
                    return;
                }
            }
            // Reached only when no single tab was found.
            throw new AssertionError( "no single tab" );
        });
    }

    @Test
    public void mercuryIconsAreInstalledAndRecognised() throws Exception {
        open( false );
        onEdt( () -> {
            // Both looked up icons are theme icons; a plain image icon is not recognised.
            assertTrue( MercuryResources.isThemeIcon( controller().getIcons().getIcon( "close" )));
            assertTrue( MercuryResources.isThemeIcon( controller().getIcons().getIcon( "locationmanager.maximize" )));
            assertFalse( MercuryResources.isThemeIcon( new ImageIcon( new BufferedImage( 16, 16, BufferedImage.TYPE_INT_RGB ))));
        });
    }

    @Test
    public void mercuryIsListedNamedDescribedAndSelected() throws Exception {
        open( false );
        onEdt( () -> {
            assertEquals( MercuryResources.THEME_NAME, control.getThemes().getSelectedKey() );
            // Name and description are read from the theme bundle.
            assertEquals( "Mercury", control.getThemes().getSelectedFactory().getName() );
            assertTrue( control.getThemes().getSelectedFactory().getDescription().startsWith( "Theme with flat tabs" ));
            assertTrue( controller().getTheme() instanceof MercuryTheme );
        });
    }

    @Test
    public void focusingAHiddenDockableBringsItOut() throws Exception {
        // Runs once with the normal controller and once with the secure one; each round closes its
        // own window.
        for( boolean restricted : new boolean[]{ false, true } ){
            open( restricted );
            onEdt( () -> {
                assertEquals( restricted, controller() instanceof SecureDockController );
                // Maximizing console hides the stack, so editor is not showing when it gets the
                // focus.
                console.setExtendedMode( ExtendedMode.MAXIMIZED );
            });
            onEdt( () -> controller().setFocusedDockable( editor.intern(), true ));
            onEdt( () -> {
                // Focusing the hidden editor returns console to normal mode.
                assertEquals( ExtendedMode.NORMALIZED, console.getExtendedMode() );
                assertSame( editor.intern(), controller().getFocusedDockable() );
            });
            close();
        }
        // Both rounds closed already, so the @After method skips closing.
        frame = null;
    }

    @Test
    public void iconsAlwaysVisibleAndStyleTakeEffectWhenSet() throws Exception {
        open( false );
        onEdt( () -> {
            assertTrue( tab( outline ).doPaintIconWhenInactive() );
            controller().getProperties().set( MercuryTheme.ICONS_ALWAYS_VISIBLE, false );
            // Icons show on inactive tabs by default, and setting the property to false takes
            // effect at once.
            assertFalse( tab( outline ).doPaintIconWhenInactive() );

            final List<TabComponent> created = new ArrayList<TabComponent>();
            controller().getProperties().set( MercuryTheme.STYLE, new MercuryClassicStyle(){
                @Override
                public TabComponent createTabComponent( DockController controller, RexTabbedComponent component, StackDockStation station, Dockable dockable, int index ){
                    TabComponent tab = super.createTabComponent( controller, component, station, dockable, index );
                    created.add( tab );
                    return tab;
                }
            });
            // Setting a new style replaces the tab components; the stack's first tab is one this
            // style made.
            assertTrue( created.contains( stack().getTabComponent( 0 )));
            // The icon setting survives the style change.
            assertFalse( tab( outline ).doPaintIconWhenInactive() );
        });
    }
}
