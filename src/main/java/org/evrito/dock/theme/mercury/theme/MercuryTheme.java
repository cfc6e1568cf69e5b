package org.evrito.dock.theme.mercury.theme;

import bibliothek.extension.gui.dock.theme.EclipseTheme;
import bibliothek.extension.gui.dock.theme.eclipse.RoundRectDropDownButton;
import bibliothek.gui.DockController;
import bibliothek.gui.Dockable;
import bibliothek.gui.dock.action.ActionType;
import bibliothek.gui.dock.action.ButtonDockAction;
import bibliothek.gui.dock.action.DockAction;
import bibliothek.gui.dock.action.DropDownAction;
import bibliothek.gui.dock.action.MenuDockAction;
import bibliothek.gui.dock.action.SelectableDockAction;
import bibliothek.gui.dock.action.StandardDockAction;
import bibliothek.gui.dock.action.view.ActionViewConverter;
import bibliothek.gui.dock.action.view.ViewGenerator;
import bibliothek.gui.dock.action.view.ViewTarget;
import bibliothek.gui.dock.facile.action.CloseAction;
import bibliothek.gui.dock.station.stack.StackDockComponent;
import bibliothek.gui.dock.station.stack.StackDockComponentFactory;
import bibliothek.gui.dock.station.stack.StackDockComponentParent;
import bibliothek.gui.dock.themes.ThemeProperties;
import bibliothek.gui.dock.themes.basic.action.BasicButtonHandler;
import bibliothek.gui.dock.themes.basic.action.BasicDropDownButtonHandler;
import bibliothek.gui.dock.themes.basic.action.BasicMenuHandler;
import bibliothek.gui.dock.themes.basic.action.BasicSelectableHandler;
import bibliothek.gui.dock.themes.basic.action.BasicTitleViewItem;
import bibliothek.gui.dock.util.IconManager;
import bibliothek.gui.dock.util.PropertyKey;
import bibliothek.gui.dock.util.property.ConstantPropertyFactory;

import javax.swing.JComponent;

@ThemeProperties(descriptionBundle="theme.mercury.description", nameBundle="theme.mercury", webpages="", authors="Jane Sample")
public class MercuryTheme extends EclipseTheme {
	/**
	 * Property to define whether the icons are always visible.
	 */
	public static final PropertyKey<Boolean> ICONS_ALWAYS_VISIBLE = new PropertyKey<>("MercuryTheme.IconsAlwaysVisible", new ConstantPropertyFactory<>(true), true);
	/** Der klassische {@link MercuryStyle}. */
	public static final MercuryStyle CLASSIC_STYLE = new MercuryClassicStyle();
	public static final MercuryStyle DEFAULT_STYLE = CLASSIC_STYLE;
	public static final PropertyKey<MercuryStyle> STYLE = new PropertyKey<>("MercuryTheme.Style",
			new ConstantPropertyFactory<>(DEFAULT_STYLE), true);
	
	
	/**
	 * Erstellt ein neues <code>MercuryTheme</code>
	 */
	public MercuryTheme() {
		setStackDockComponentFactory( new StackDockComponentFactory() {
			public StackDockComponent create(StackDockComponentParent parent) {
				return new MercuryStackDockComponent( MercuryTheme.this, parent );
			}
		} );
		setDisplayerFactory( new MercuryDisplayerFactory( this ) );
	}
	
	private boolean isCloseAction(DockAction action) {
		return action instanceof CloseAction;
	}

	private boolean isStockAction(StandardDockAction action, Dockable dockable) {
		if (isCloseAction( action ) || MercuryResources.isThemeIcon( action.getIcon( dockable ) )) {
			return true;
		}
		return false;
	}

	private ViewGenerator<ButtonDockAction, BasicTitleViewItem<JComponent>> createButtonGenerator(final IconManager icons) {
		return new ViewGenerator<ButtonDockAction, BasicTitleViewItem<JComponent>>() {
			public BasicTitleViewItem<JComponent> create(ActionViewConverter converter, ButtonDockAction action, Dockable target) {
				BasicButtonHandler handler = new BasicButtonHandler( action, target );
				MercuryTabButton button;
				if (isCloseAction( action )) {
					button = new MercuryTabCloseButton( handler, icons );
				} else {
					button = new MercuryTabDefaultButton( handler );
				}
				if (isStockAction( action, target )) {
					button.setFocusable( false );
					button.setRequestFocusEnabled( false );
					MercuryFocusSupport.setFocusNeutral( button, true );
				}
				handler.setModel( button.getModel() );
				return handler;
			}
		};
	}

	private ViewGenerator<SelectableDockAction, BasicTitleViewItem<JComponent>> createSelectableGenerator() {
		return new ViewGenerator<SelectableDockAction, BasicTitleViewItem<JComponent>>() {
			public BasicTitleViewItem<JComponent> create(ActionViewConverter converter, SelectableDockAction action, Dockable target) {
				BasicSelectableHandler.Check handler = new BasicSelectableHandler.Check( action, target );
				MercuryTabDefaultButton button = new MercuryTabDefaultButton( handler );
				handler.setModel( button.getModel() );
				return handler;
			}
		};
	}

	private ViewGenerator<MenuDockAction, BasicTitleViewItem<JComponent>> createMenuGenerator() {
		return new ViewGenerator<MenuDockAction, BasicTitleViewItem<JComponent>>() {
			public BasicTitleViewItem<JComponent> create(ActionViewConverter converter, MenuDockAction action, Dockable target) {
				BasicMenuHandler handler = new BasicMenuHandler( action, target );
				MercuryTabDefaultButton button = new MercuryTabDefaultButton( handler );
				handler.setModel( button.getModel() );
				return handler;
			}
		};
	}

	private ViewGenerator<SelectableDockAction, BasicTitleViewItem<JComponent>> createRadioGenerator() {
		return new ViewGenerator<SelectableDockAction, BasicTitleViewItem<JComponent>>() {
			public BasicTitleViewItem<JComponent> create(ActionViewConverter converter, SelectableDockAction action, Dockable target) {
				BasicSelectableHandler.Radio handler = new BasicSelectableHandler.Radio( action, target );
				MercuryTabDefaultButton button = new MercuryTabDefaultButton( handler );
				handler.setModel( button.getModel() );
				return handler;
			}
		};
	}

	private ViewGenerator<DropDownAction, BasicTitleViewItem<JComponent>> createDropDownGenerator() {
		return new ViewGenerator<DropDownAction, BasicTitleViewItem<JComponent>>() {
			public BasicTitleViewItem<JComponent> create(ActionViewConverter converter, DropDownAction action, Dockable target) {
				BasicDropDownButtonHandler handler = new BasicDropDownButtonHandler( action, target );
				RoundRectDropDownButton button = new RoundRectDropDownButton( handler );
				handler.setModel( button.getModel() );
				return handler;
			}
		};
	}


	/**
	 * Installiert alle nötigen Konvertierer in <code>converter</code>.
	 * 
	 * @param converter
	 *            the converter to modify
	 * @param icons
	 *            the source of all icons
	 */
	private void installActionConverters(ActionViewConverter converter, IconManager icons) {
		converter.putTheme( ActionType.BUTTON, ViewTarget.TITLE, createButtonGenerator( icons ) );
		converter.putTheme( ActionType.CHECK, ViewTarget.TITLE, createSelectableGenerator() );
		converter.putTheme( ActionType.MENU, ViewTarget.TITLE, createMenuGenerator() );
		converter.putTheme( ActionType.RADIO, ViewTarget.TITLE, createRadioGenerator() );
		converter.putTheme( ActionType.DROP_DOWN, ViewTarget.TITLE, createDropDownGenerator() );
	}


	/**
	 * Installiert diese Theme.
	 * 
	 * @param controller
	 *            the controller in whose context this theme is installed
	 */
	@Override
	public void install(DockController controller) {
		super.install( controller );
		MercuryResources.installThemeIcons( controller.getIcons() );
		installActionConverters( controller.getActionViewConverter(), controller.getIcons() );
	}
}
