/* Stand-in for the VTCid SDK's signed-in account; its balances are 0 unless a test sets the Vcoin one. */
package com.pelleren.vtcid.lib.common;

public class AccountModel {

	private final String account, accessToken, idFb, tokenFb, emailFb;
	private final long accountId;
	/** The Vcoin balance; only tests set this. */
	public long vcoin;

	public AccountModel(String account, long accountId, String accessToken, String idFb, String tokenFb, String emailFb) {
		this.account = account;
		this.accountId = accountId;
		this.accessToken = accessToken;
		this.idFb = idFb;
		this.tokenFb = tokenFb;
		this.emailFb = emailFb;
	}

	public String getAccount() {
		return account;
	}

	public long getAccountId() {
		return accountId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public String getIdFb() {
		return idFb;
	}

	public String getTokenFb() {
		return tokenFb;
	}

	public String getEmailFb() {
		return emailFb;
	}

	public long getTotalStarBalance() {
		return 0;
	}

	public long getTotalVcoinPayment() {
		return vcoin;
	}
}
