package com.zenbevio.secure.order;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's payment state after the SDK init (6001). authType picks the pay dialog ("1", "2",
 * "5" sign code / pattern, "4" SMS in the dialog); verifyType says how a pay is confirmed ("1"
 * directly, "2"/"5" pattern first); autoSelect "true" asks for the first-time security setup.
 */
public class QueryResult {
    public String oidUserno = "";
    public String userLogin = "";
    public String token = "";
    public String servicePhone = "";
    public String authType = "";
    public String verifyType = "";
    public String autoSelect = "";
    public BankCard defaultCard;
    public List<BankCard> cardList = new ArrayList<BankCard>();
}
