/*
 * Callback contract for pushing an updated record together with its list position.
 */
package com.velbedex.smartrockdatamanagementsystem.interfaces;

import com.velbedex.smartrockdatamanagementsystem.entity.RecordEntity;

public interface IControl {

    void update(RecordEntity recordEntity,int pos);
}
