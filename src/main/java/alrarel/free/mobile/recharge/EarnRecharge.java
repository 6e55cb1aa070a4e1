/*
 * Same earning screen, crediting Rs. 1 per tap into wallet_recharge.
 */
package alrarel.free.mobile.recharge;

public class EarnRecharge extends EarnDollars {

    {
        wallet = "wallet_recharge";
        currency = "Rs. ";
        reward = 1;
    }
}
