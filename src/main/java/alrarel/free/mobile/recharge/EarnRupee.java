/*
 * Same earning screen, crediting Rs. 1 per tap into wallet_rupee.
 */
package alrarel.free.mobile.recharge;

public class EarnRupee extends EarnDollars {

    {
        wallet = "wallet_rupee";
        currency = "Rs. ";
        reward = 1;
    }
}
