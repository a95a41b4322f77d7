/*
 * Empty class with no fields or methods.
 */
package cn.dralevik.domain;

public class peripherycompanyList {
}
