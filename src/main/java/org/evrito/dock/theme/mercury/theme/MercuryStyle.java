package org.evrito.dock.theme.mercury.theme;

import bibliothek.extension.gui.dock.theme.eclipse.rex.tab.TabPainter;

/**
 * A variation of the mercury look: creates the tabs, the painter of the tab strip and the borders
 * of stacks and single dockables. The style in use is the property {@link MercuryTheme#STYLE}.
 */
public interface MercuryStyle extends TabPainter{
}
