package com.briderio.utility;

/**
 * Evaluates an arithmetic expression of decimal numbers and + - * /, with * and / before + and -,
 * left to right. A minus in front of a number makes it negative, as in "-2+1" or "5--3".
 */
public class MathEval {
    private String expr;
    private int pos;

    public double evaluate(String expression) {
        expr = expression;
        pos = 0;
        double value = term();
        while (pos < expr.length()) {
            char op = expr.charAt(pos++);
            if (op == '+') {
                value += term();
            } else if (op == '-') {
                value -= term();
            } else {
                throw new NumberFormatException("Unexpected '" + op + "' in " + expr);
            }
        }
        return value;
    }

    private double term() {
        double value = number();
        while (pos < expr.length() && (expr.charAt(pos) == '*' || expr.charAt(pos) == '/')) {
            if (expr.charAt(pos++) == '*') {
                value *= number();
            } else {
                value /= number();
            }
        }
        return value;
    }

    private double number() {
        int start = pos;
        if (pos < expr.length() && expr.charAt(pos) == '-') {
            pos++;
        }
        while (pos < expr.length() && (Character.isDigit(expr.charAt(pos)) || expr.charAt(pos) == '.')) {
            pos++;
        }
        return Double.parseDouble(expr.substring(start, pos));
    }
}
