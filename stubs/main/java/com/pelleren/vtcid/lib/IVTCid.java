/* Stand-in for the VTCid SDK's listener: (type, Activity result code, data). */
package com.pelleren.vtcid.lib;

public interface IVTCid {
	void requestResult(int type, int resultCode, String result);
}
