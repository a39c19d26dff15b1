// Stand-in for Vault's EconomyResponse.
package net.milkbowl.vault.economy;

public class EconomyResponse{
	final boolean success;

	/**
	 * Only a flag; Vault's constructor takes amount, balance, type, error.
	 */
	public EconomyResponse(boolean success){
		this.success = success;
	}

	public boolean transactionSuccess(){
		return success;
	}
}
