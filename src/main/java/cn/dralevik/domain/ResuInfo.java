/*
 * Holds a single result string, given through the constructor or the setter. The default
 * constructor leaves it null.
 */
package cn.dralevik.domain;

public class ResuInfo
{

    private String reslut;

    public ResuInfo() {
    }

    public ResuInfo(String reslut)
    {
        this.reslut = reslut;
    }

    public String getReslut() {
        return reslut;
    }

    public void setReslut(String reslut) {
        this.reslut = reslut;
    }
}
