/*
 * Extends myreviewslistdome but points the inherited user name and picture accessors at its own
 * nickname and avatar fields. Through these methods the parent's userName and userPic fields are
 * neither written nor read.
 */
package cn.dralevik.domain;

public class ReviewAuthor extends myreviewslistdome {

    private String nickname;
    private String avatar;
    private String uid;

    public void setUid(String uid) {
        this.uid = uid;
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
