/*
 * Converts bytes to and from a URL- and filename-safe Base64 text. encode64 drops the trailing '='
 * padding and swaps '+' and '/' for '-' and '_', and decode64 undoes both steps before handing the
 * text to the JavaMail decoder.
 */
package com.synezo.server.model;

import com.sun.mail.util.BASE64DecoderStream;
import com.sun.mail.util.BASE64EncoderStream;

public class Utils
{
    public static String encode64( byte[] bytes )
    {
        byte[] base64enc = BASE64EncoderStream.encode(bytes);
        String base64encString = new String(base64enc);
        // One leftover byte yields two '=' and two leftover bytes yield one; for example, 1 byte
        // encodes to "xx==" and is cut to 2 characters.
        switch (bytes.length % 3)
        {
        case 1:
            base64encString = base64encString.substring(0, base64encString.length() - 2);
            break;
        case 2:
            base64encString = base64encString.substring(0, base64encString.length() - 1);
            break;
        }

        base64encString = base64encString.replace('+', '-').replace('/', '_'); // replace
                                                                               // characters
                                                                               // with
                                                                               // URL/filename-safe
                                                                               // ones

        return base64encString;
    }

    public static byte[] decode64( String base64encString )
    {
        base64encString = base64encString.replace('-', '+').replace('_', '/'); // restore

        // Restores the padding from the length: 2 spare characters get "==" and 3 get "=", so "xx"
        // becomes "xx==".
        switch (base64encString.length() % 4)
        {
        case 2:
            base64encString = base64encString + "==";
            break;
        case 3:
            base64encString = base64encString + "=";
            break;
        }

        return BASE64DecoderStream.decode(base64encString.getBytes());
    }

}
