/*
 * Body element of UserListResponse; roles is a raw list that keeps JSON values as read.
 */
package com.zenretor.djs.packet.entity;

import java.util.ArrayList;
import java.util.List;

import com.zenretor.djs.packet.base.JsonBean;

public final class UserItem extends JsonBean {
    public List roles = new ArrayList();
}
