/*
 * Static checks for mobile phone numbers and password length.
 */
package cn.dralevik.loader;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputValidator {
	//正则表达式：验证手机号 
    public static boolean isPhoneNumber(String phone) {
    	if(phone == null){
    		return false;
    	}
        // Eleven digits: 13 or 15 followed by any digit, or 18 followed by a digit from the class,
        // then eight more digits; 13812345678 matches.
        Pattern p = Pattern.compile("^(13[0-9]|15[0-9]|18[8|9|6|7|2])\\d{8}$");
        Matcher m = p.matcher(phone);
        return m.matches();
    }
    public static boolean isValidPassword(String password) {
    	// Accepts lengths 6 through 16 inclusive; the characters themselves are not checked.
    	if(password == null || password.length()<6 || password.length()>16){
    		return false;
    	}else{
    		return true;
    	}
    }
}
