package com.bradero.model.contacts;

import com.bradero.main.App;
import com.bradero.main.LogType;

/**
 * Various methods for dealing with SIP addresses (i.e. "sip:" URIs.)
 */
public class SipAddressUtils {
    /**
     * Returns true if the given number looks like a SIP address.
     */
    public static boolean isSipAddress(String number) {
        // Null gives false; an escaped "%40" counts the same as "@".
        return (number != null) && (number.contains("@") || number.contains("%40"));
    }

    /**
     * For a SIP address, remove any trailing "@domain" suffix to get the "username" portion.
     */
    public static String getUsernameFromUri(String uriNumber) {
        // The "username" part is everything before the @ sign.
        // (Watch out: some SIP URIs might have escaped @'s with the %40 escape string.)
        int index = uriNumber.indexOf('@');
        
        // uriNumber must not be null. A literal '@' is searched for before "%40", so "user%40host"
        // yields "user".
        if (index < 0) {
            index = uriNumber.indexOf("%40");
        }

        if (index < 0){
        	App.log("MyPhoneNumberUtils - getUsernameFromUriNumber: no delimiter found in SIP addr '" + uriNumber + "'", LogType.LOG_TYPE_W);
        	// With no delimiter, the whole string is returned.
        	index = uriNumber.length();
        }
        
        return uriNumber.substring(0, index);
    }
}
