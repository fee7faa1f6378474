/*
 * Lookup tables that turn enum ordinals into small case numbers, one table for RenderingModeOption
 * and one for RenderingMode. Each array is sized by its enum's values().length and filled once in
 * the static block. Listed constants get 1, 2 or 3, and every other constant keeps the default 0.
 */
package app.session.cache;

import com.smartlook.sdk.smartlook.analytics.video.annotations.RenderingMode;
import com.smartlook.sdk.smartlook.analytics.video.annotations.RenderingModeOption;

public final class RenderingModeSwitchMap {

	// ############################
	// PUBLIC SECTION

	public static final int[] $SwitchMap$com$smartlook$sdk$smartlook$analytics$video$annotations$RenderingModeOption = new int[RenderingModeOption.values().length];
	public static final int[] $SwitchMap$com$smartlook$sdk$smartlook$analytics$video$annotations$RenderingMode;

	static {
		// WIREFRAME, BLUEPRINT and ICON_BLUEPRINT map to 1, 2 and 3, so for example
		// table[BLUEPRINT.ordinal()] reads 2.
		$SwitchMap$com$smartlook$sdk$smartlook$analytics$video$annotations$RenderingModeOption[RenderingModeOption.WIREFRAME.ordinal()] = 1;
		$SwitchMap$com$smartlook$sdk$smartlook$analytics$video$annotations$RenderingModeOption[RenderingModeOption.BLUEPRINT.ordinal()] = 2;
		$SwitchMap$com$smartlook$sdk$smartlook$analytics$video$annotations$RenderingModeOption[RenderingModeOption.ICON_BLUEPRINT.ordinal()] = 3;
		$SwitchMap$com$smartlook$sdk$smartlook$analytics$video$annotations$RenderingMode = new int[RenderingMode.values().length];
		// NATIVE, NO_RENDERING and WIREFRAME map to 1, 2 and 3.
		$SwitchMap$com$smartlook$sdk$smartlook$analytics$video$annotations$RenderingMode[RenderingMode.NATIVE.ordinal()] = 1;
		$SwitchMap$com$smartlook$sdk$smartlook$analytics$video$annotations$RenderingMode[RenderingMode.NO_RENDERING.ordinal()] = 2;
		$SwitchMap$com$smartlook$sdk$smartlook$analytics$video$annotations$RenderingMode[RenderingMode.WIREFRAME.ordinal()] = 3;
	}
}
