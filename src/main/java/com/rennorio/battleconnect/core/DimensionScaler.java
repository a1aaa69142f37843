package com.rennorio.battleconnect.core;

import com.rennorio.battleconnect.model.Platform;

// Scales a logical dimension (tile size, padding, etc.) to physical pixels based on the reference screen width for the platform

public class DimensionScaler {

	/**
	 * On android, 480 is unchanged and 720/768 are scaled ×1.5. Any other android width is scaled
	 * ×2.25. On ios, 1080 is ×2.25, 720/768 are ×1.5, and others are ×3. Any other platform gives
	 * 0.
	 */
	public static int scaleDimension(int dimension) { // used to scale various dimensions (height, width, paddings etc) for platform-specific resolutions
		int newDimension = 0;
		switch (GameConfig.platform) {
			case android:
				switch (GameConfig.referenceWidth) {
					case 720:
					case 768:
						// Math.round rounds halves up, e.g. 15 × 1.5 = 22.5 becomes 23.
						newDimension = Math.round(dimension * 1.5f);
						break;
					case 480:
						newDimension = dimension;
						break;
					default:
						newDimension = Math.round(dimension * 2.25f);
				}
				break;
			case ios:
				switch (GameConfig.referenceWidth) {
					case 1080:
						newDimension = Math.round(dimension * 2.25f);
						break;
					case 720:
					case 768:
						newDimension = Math.round(dimension * 1.5f);
						break;
					default:
						newDimension = dimension * 3;
						break;
				}
				break;
		}
		return newDimension;
	}

}
