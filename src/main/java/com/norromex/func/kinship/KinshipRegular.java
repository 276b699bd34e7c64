package com.norromex.func.kinship;

/**
 * One simplifying rule of the relation chain: a regular expression and its replacement, in which
 * $1 names the first group.
 */
public class KinshipRegular {

    private final String exp;
    private final String str;

    public KinshipRegular(String exp, String str) {
        this.exp = exp;
        this.str = str;
    }

    public String getExp() {
        return exp;
    }

    public String getStr() {
        return str;
    }
}
