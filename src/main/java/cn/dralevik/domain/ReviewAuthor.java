package cn.dralevik.domain;

public class ReviewAuthor extends myreviewslistdome {

    private String nickname;
    private String avatar;
    private String remark;

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String getUserName() {
        return nickname;
    }

    @Override
    public String getUserPic() {
        return avatar;
    }

    @Override
    public void setUserName(String userName) {
        this.nickname = userName;
    }

    @Override
    public void setUserPic(String userPic) {
        this.avatar = userPic;
    }
}
