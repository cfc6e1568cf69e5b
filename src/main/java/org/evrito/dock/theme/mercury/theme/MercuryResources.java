package org.evrito.dock.theme.mercury.theme;

import bibliothek.gui.dock.util.DockUtilities;
import bibliothek.gui.dock.util.IconManager;

import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Stores information about the location of some resources of the mercury theme.
 */
public final class MercuryResources {
	/** the name of the mercury theme */
	public static final String THEME_NAME = "Mercury";

	/** the base name of the properties file defining texts used in the theme */
	public static final String THEME_BUNDLE = "org.evrito.dock.theme.mercury.resources.theme";

	/** location of the mercurial icons */
	public static final String THEME_RESOURCES = "org/evrito/dock/theme/mercury/resources/";

	/** location of the icons file */
	public static final String THEME_ICONS = THEME_RESOURCES + "icons.properties";

	/** used to identify {@link Icon}s as stock icons provided by Mercury */
	private static final String STOCK_ICON = "Mercury.StockIcon";

	/**
	 * Tries to determine whether <code>icon</code> is one of the Mercury theme
	 * icons. The method searches for an {@link ImageIcon} whose description is
	 * set to {@value #STOCK_ICON}.
	 * 
	 * @param icon the icon to test
	 * @return <code>true</code> if <code>icon</code> is one of the Mercury
	 *         theme icons
	 * @see #installThemeIcons(IconManager)
	 */
	public static final boolean isThemeIcon(Icon icon) {
		// Only an ImageIcon carries the description tag, so any other Icon is never reported as a
		// theme icon.
		if (!(icon instanceof ImageIcon)) {
			return false;
		}
		return STOCK_ICON.equals(((ImageIcon) icon).getDescription());
	}

	private static final Map<String, Icon> getThemeIcons() {
		return DockUtilities.loadIcons(THEME_ICONS, THEME_RESOURCES,
				MercuryResources.class.getClassLoader());
	}

	/**
	 * Adds the Mercury stock icons to <code>iconManager</code>.
	 * 
	 * @param iconManager
	 *            the manager receiving the new icons
	 * @see #isThemeIcon(Icon)
	 */
	public static final void installThemeIcons(IconManager iconManager) {
		// Icons are loaded anew on every call, from THEME_ICONS, through this class's class
		// loader.
		Map<String, Icon> themeIcons = getThemeIcons();
		for (Map.Entry<String, Icon> entry : themeIcons.entrySet()) {
			Icon icon = entry.getValue();
			// The STOCK_ICON tag is what isThemeIcon checks later. An entry that is not an
			// ImageIcon is still installed but is not recognised as a theme icon.
			if (icon instanceof ImageIcon) {
				((ImageIcon) icon).setDescription(STOCK_ICON);
			}
			iconManager.setIconTheme(entry.getKey(), entry.getValue());
		}
	}

	private MercuryResources() {
		// avoid creation
	}
}
