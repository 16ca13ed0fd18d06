/* Stand-in for the VTCid SDK's settings at init. */
package com.pelleren.vtcid.lib.common;

public class InitModel {

	public String partnerId;
	public int environment;

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public void setEnvironment(int environment) {
		this.environment = environment;
	}
}
