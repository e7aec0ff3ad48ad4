/*
 * Holds a fixed catalogue of errors, each a public static final MError built from a negative
 * numeric code and a message. The class has no instance fields; all its content is in these
 * constants. Codes are grouped by topic rather than by number: request errors, sign-in, shared
 * libraries, account state and payment, server and license validity, projects, prototypes, field
 * validation and product activation.
 */
package com.synezo.server.model;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The JAXB annotations name the XML root element error and request field access, with errorCode
 * then description as the element order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "errorCode",
    "description"
})
@XmlRootElement(name = "error")
public class ErrorConstants implements Serializable
{

    // A fixed serialVersionUID keeps the serialized form's version stable across recompiles.
    private static final long serialVersionUID = 1L;

    // -400 and -500 reuse the HTTP status numbers for bad request and internal server error, with
    // a minus sign.
    public final static MError ERROR_BAD_REQUEST_ERROR = new MError(-400, "Bad request error");

    // -127 stands apart from the other account codes, and its message points at the account
    // service rather than the request.
    public final static MError ERROR_USERNOTE = new MError(-127, "Synezo account internal error. Please try again later.");
    public final static MError ERROR_BAD_SIGNIN = new MError(-2, "Username or password error.");

    // Shared library errors take -11 to -15; -11 shares its wording with -37 and -12 with -500, so
    // only the code, not the text, tells these errors apart.
    public final static MError ERROR_SHARED_LIBRARIES_PRIVILEGES = new MError(-11, "You do no have privileges to perform this operation.");
    public final static MError ERROR_SHARED_LIBRARIES_GENERIC = new MError(-12, "Synezo server internal error.");
    public final static MError ERROR_SHARED_LIBRARY_TOO_BIG = new MError(-13, "You do not have enough space in your account to perform this operation.");
    public final static MError ERROR_SHARED_LIBRARY_NOT_FOUND = new MError(-14, "The library does no longer exist.");
    // The 100-character limit appears here only as message text and is tied to no constant in this
    // class.
    public final static MError ERROR_SHARED_LIBRARY_NAME_TOO_LONG = new MError(-15, "The library name can not exceed 100 characters.");

    // -19 sits alone between the library and account groups.
    public final static MError ERROR_NO_COMMENTS = new MError(-19, "The selected prototype has no comments.");

    // Account-state codes are spread out: -6 to -8 here, then -17, -18, -38 and -39 below; the
    // _OWNER variants tell the owner to act in a web browser, while the others send the user to
    // the owner.
    public final static MError ERROR_TRIAL_ACCOUNT_EXPIRED = new MError(-6, "Your trial account has expired.");
    public final static MError ACCOUNT_EXPIRED = new MError(-7, "Your account has expired or there were problems with the last payment.");
    public final static MError NO_ACCOUNTS = new MError(-8, "You don't have access to any account.");
    // Despite its name, this message speaks of a locked account, unlike ACCOUNT_EXPIRED at -7.
    public final static MError ERROR_ACCOUNT_EXPIRED = new MError(-17, "The account you are trying to use has been locked. Please, contact the account owner for details.");
    public final static MError ERROR_ACCOUNT_EXPIRED_OWNER = new MError(-18, "Your account has expired or there were problems with the last payment. Please sign in to your Synezo account using a web browser to solve this problem.");
    public final static MError ERROR_ACCOUNT_PAYMENT_ISSUE_OWNER = new MError(-38, "There were problems with the last payment in your account. Please sign in to your Synezo account using a web browser to solve this problem.");
    public final static MError ERROR_ACCOUNT_PAYMENT_ISSUE = new MError(-39, "There were problems with the last payment in this account. Please, contact the account owner for details.");

    // -500 to -502 cover server-side failures: internal error, LDAP and license validity.
    public final static MError ERROR_INTERNAL_SERVER_ERROR = new MError(-500, "Synezo server internal error.");
    public final static MError ERROR_LDAP_ERROR = new MError(-501, "LDAP error.");
    public final static MError ERROR_LICENSE_NOT_VALID = new MError(-502, "Your current license is not valid or was not found in Synezo server. Please upload a correct license file in your server.");

    // Codes -20 to -33, together with -16, carry an identifier-like key as their message rather
    // than readable text.
    public final static MError ERROR_PROJECT_NAME_REQUIRED = new MError(-20, "ERROR_PROJECT_NAME_REQUIRED");
    public final static MError ERROR_PROJECT_NAME_TOO_LONG = new MError(-21, "ERROR_PROJECT_NAME_TOO_LONG");
    public final static MError ERROR_PROJECT_NAME_ALREADY_EXISTS = new MError(-22, "ERROR_PROJECT_NAME_ALREADY_EXISTS");

    public final static MError ERROR_PROTOTYPE_NAME_IS_EMPTY = new MError(-16, "ERROR_PROTOTYPE_NAME_IS_EMPTY");
    public final static MError ERROR_PROTOTYPE_IS_NOT_VP = new MError(-23, "ERROR_PROTOTYPE_IS_NOT_VP");
    public final static MError ERROR_TOO_MANY_PROTOTYPES = new MError(-24, "ERROR_TOO_MANY_PROTOTYPES");
    public final static MError ERROR_PROTOTYPE_TOO_BIG = new MError(-25, "ERROR_PROTOTYPE_TOO_BIG");
    // Its message key is ERROR_NO_PERMISSIONS, which differs from the field name.
    public final static MError ERROR_NO_PROTOTYPE_PERMISSIONS = new MError(-26, "ERROR_NO_PERMISSIONS");
    public final static MError ERROR_UNITS_ALREADY_BLOCKED = new MError(-27, "ERROR_UNITS_ALREADY_BLOCKED");
    public final static MError ERROR_NOT_LAST_VERSION = new MError(-28, "ERROR_NOT_LAST_VERSION");
    public final static MError ERROR_ALREADY_UP_TO_DATE = new MError(-29, "ERROR_ALREADY_UP_TO_DATE");
    public final static MError ERROR_PROTOTYPE_NOT_EXISTS = new MError(-30, "ERROR_PROTOTYPE_NOT_EXISTS");
    public final static MError ERROR_UNITS_ALREADY_BLOCKED_BY_YOU = new MError(-31, "ERROR_UNITS_ALREADY_BLOCKED_BY_YOU");
    public final static MError ERROR_UNIT_NOT_BLOCKED = new MError(-32, "ERROR_UNIT_NOT_BLOCKED");
    public final static MError ERROR_WRONG_JPVERSION = new MError(-33, "ERROR_WRONG_JPVERSION");

    // These two messages end in a colon and a space, so a field name can be appended.
    public final static MError ERROR_REQUIRED_FIELD = new MError(-34, "This field is required: ");
    public final static MError ERROR_FIELD_NOT_VALID = new MError(-35, "This field is not valid: ");
    public final static MError ERROR_ALREADY_OWNER = new MError(-36, "You already own an account.");
    public final static MError ERROR_NO_ACCOUNT_PERMISSIONS = new MError(-37, "You do no have privileges to perform this operation.");

    // -600 to -611 cover license activation; -600 and -601 differ only in whether the reader is
    // told to contact the owner.
    public final static MError ERROR_LICENSE_NO_MORE_COPIES = new MError(-600, "No more activations left for this account. Contact the owner to get more copies.");
    public final static MError ERROR_LICENSE_NO_MORE_COPIES_OWNER = new MError(-601, "No more activations left for this account.");
    public final static MError ERROR_LICENSE_NO_MORE_USER_COPIES = new MError(-602, "No more sign ins left for this user.");

    public final static MError ERROR_LICENSE_NOT_FOUND = new MError(-603, "Your current license was not found in Synezo server.");
    public final static MError ERROR_LICENSE_NO_LICENSE_ACCOUNT = new MError(-604, "Account with no license associated. Please contact support.");
    public final static MError ERROR_LICENSE_CANNOT_DEACTIVATE = new MError(-605, "The product could not be deactivated.");
    public final static MError ERROR_LICENSE_NOT_ACTIVATED = new MError(-606, "You have not activated the product.");

    // -607 marks a user who is not a member of the account, and -608 one who is not its owner.
    public final static MError ERROR_NOT_USER_IN_ACCOUNT = new MError(-607, "You are not user of the selected account.");
    public final static MError ERROR_NOT_OWNER_IN_ACCOUNT = new MError(-608, "You are not owner of the selected account.");
    public final static MError ERROR_LICENSE_MAINTENANCE_EXPIRED = new MError(-609, "The period maintenance of the account has expired.");
    public final static MError ERROR_LICENSE_CHANGED = new MError(-610, "An upgrade to your account has been detected. Please activate the product again.");

    public final static MError ERROR_LICENSE_NO_CHANGE_BACKEND = new MError(-611, "Failed to add activations to BACKEND");

}
