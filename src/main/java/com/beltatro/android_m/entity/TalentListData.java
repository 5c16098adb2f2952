package com.beltatro.android_m.entity;

import java.util.List;

/**
 * One talent post (or, with camera set, the camera cell of the photo grid). Two items are equal
 * when their sid is, so a list can be searched with an item that carries only the sid.
 */
public class TalentListData {
    private String account;
    /**
     * This defaults to false. A camera cell keeps sid 0 unless set, so it equals any other item
     * whose sid is 0.
     */
    private boolean camera;
    private List<InvitationPictureListEntity> invitationPictureList;
    private int sid;

    public void setAccount(String account) {
        this.account = account;
    }

    public boolean isCamera() {
        return camera;
    }

    public List<InvitationPictureListEntity> getInvitationPictureList() {
        return invitationPictureList;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    /**
     * Only sid is compared, and account, camera and pictures are ignored. getClass keeps
     * subclasses unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return sid == ((TalentListData) o).sid;
    }

    @Override
    public int hashCode() {
        // The sid itself is the hash, which keeps it consistent with equals.
        return sid;
    }
}
