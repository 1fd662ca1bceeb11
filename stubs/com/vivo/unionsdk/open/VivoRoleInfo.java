// Stand-in for the vivo account SDK (no account server is reached): members the app calls only.
package com.vivo.unionsdk.open;

public class VivoRoleInfo {
    private final String mRoleId;
    private final String mRoleName;

    public VivoRoleInfo(String roleId, String roleName) {
        mRoleId = roleId;
        mRoleName = roleName;
    }

    @Override
    public String toString() {
        return "VivoRoleInfo{roleId=" + mRoleId + ", roleName=" + mRoleName + "}";
    }
}
