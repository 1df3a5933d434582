/*
 * Looks up regular floors and office tower floors from three lists supplied at construction.
 * Lookups scan linearly, match ids case-insensitively and return the first match, or null when
 * nothing matches. The generic variants use a flag to choose between regular floors and office
 * tower floors. getGenericFloors(Store) resolves a store's primary and secondary floors. The
 * no-argument getGenericFloors returns regular floors in natural order, followed by tower floors
 * grouped by tower name.
 */
package com.bratanor.hyperinutils.helpers;

import com.bratanor.hyperinutils.interfaces.GenericFloor;
import com.bratanor.hyperinutils.models.Floor;
import com.bratanor.hyperinutils.models.OfficeTower;
import com.bratanor.hyperinutils.models.OfficeTowerFloor;
import com.bratanor.hyperinutils.models.Store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FloorHelper implements OfficeTowerFloor.officeTowerHelper {
	public List<Floor> floors;
	public List<OfficeTowerFloor> officeTowerFloors;
	public List<OfficeTower> officeTowers;

	public FloorHelper(List<Floor> floors, List<OfficeTowerFloor> officeTowerFloors, List<OfficeTower> officeTowers) {
		this.floors = floors;
		this.officeTowerFloors = officeTowerFloors;
		this.officeTowers = officeTowers;
	}

	public Floor getFloorById(String floorId) {
		for (Floor floor : floors) {
			if (floor.getId().equalsIgnoreCase(floorId)) {
				return floor;
			}
		}
		return null;
	}

	/**
	 * Returns the first floor whose order matches; later floors with the same order are never
	 * reached.
	 */
	public Floor getFloorByOrder(int order) {

		for (Floor floor : floors) {
			if (floor.getOrderInt() == order) {
				return floor;
			}
		}

		return null;
	}

	public GenericFloor getGenericFloorById(String floorId, boolean isOfficeTowerFloor) {
		if (isOfficeTowerFloor) {
			return this.getOfficeTowerFloorById(floorId);
		} else {
			return this.getFloorById(floorId);
		}
	}

	public GenericFloor getGenericFloorByOrder(int order, String officeTowerId, boolean isOfficeTower) {
		if(isOfficeTower){
			return getOfficeTowerFloorByOrder(order,officeTowerId);
		}
		else {
			return getFloorByOrder(order);
		}
	}

	/**
	 * Both fields stay null when the store has no primary floor; without a secondary floor, the
	 * primary id is reused, so both fields hold the same floor.
	 */
	public FloorList getGenericFloors(Store store){
		FloorList floor = new FloorList();

		if (store.getFloor() != null) {
			String firstFloorId = store.getFloor().getId();
			String secondFloorId = firstFloorId;
			if (store.getSecondaryFloor() != null) {
				secondFloorId = store.getSecondaryFloor().getId();
			}

			boolean isOfficeTower = false;
			// The primary floor's tower decides which list both ids are searched in.
			if (store.getFloor().getOfficeTower() != null) {
				isOfficeTower = true;
			}

			GenericFloor first = this.getGenericFloorById(firstFloorId,isOfficeTower);
			GenericFloor second = this.getGenericFloorById(secondFloorId,isOfficeTower);

			floor.setPrimaryFloor(first);
			floor.setSecondaryFloor(second);

		}
		return floor;
	}

	@Override
	public OfficeTower getOfficeTowerById(String id) {
		for(OfficeTower officeTower : officeTowers){
			if(officeTower.getId().equalsIgnoreCase(id)){
				return officeTower;
			}
		}
		return null;
	}

	public OfficeTowerFloor getOfficeTowerFloorById(String floorId) {
		for (OfficeTowerFloor floor : officeTowerFloors) {
			if (floor.getId().equalsIgnoreCase(floorId)) {
				return floor;
			}
		}
		return null;
	}

	public OfficeTowerFloor getOfficeTowerFloorByOrder(int order,String officeTowerId) {
			for (OfficeTowerFloor floor : officeTowerFloors) {
				// Matching the tower id as well picks the floor of the given tower when several
				// towers share an order number.
				if (floor.getOrderInt() == order && floor.getOfficeTowerId().equalsIgnoreCase(officeTowerId)) {
					return floor;
				}
			}
		return null;
	}

	public List<GenericFloor> getGenericFloors() {
		List<GenericFloor> floors = new ArrayList<>();

		// Regular floors are copied before sorting, so the stored list keeps its order; the sort
		// uses Floor's natural ordering.
		ArrayList<Floor> mFloors = new ArrayList<>(this.floors);
		Collections.sort(mFloors);

		for (Floor floor : mFloors) {
			floors.add(floor);
		}

		// Sorts the shared officeTowerFloors list in place, so later lookups see the new order;
		// each floor's tower id must match a tower in officeTowers, because the name is read from
		// the lookup result.
		Collections.sort(officeTowerFloors, (d1, d2) -> {

			OfficeTower tower1 = this.getOfficeTowerById(d1.getOfficeTowerId());
			OfficeTower tower2 = this.getOfficeTowerById(d2.getOfficeTowerId());

			int cmp = tower1.getName().compareTo(tower2.getName());
			if (cmp != 0) {
				return cmp;
			}

			// Within one tower name, floors are ordered by comparing their getOrder() values, so
			// with towers A and B every floor of A comes before any floor of B.
			return d1.getOrder().compareTo(d2.getOrder());
		});

		for (OfficeTowerFloor floor : officeTowerFloors) {
			floors.add(floor);
		}

		return floors;
	}

	/**
	 * Pair of floors resolved for a store; as an inner class, each instance is tied to a
	 * FloorHelper.
	 */
	public class FloorList{
		public GenericFloor primaryFloor;
		public GenericFloor secondaryFloor;

		public FloorList() {
		}

		public FloorList(GenericFloor primaryFloor, GenericFloor secondaryFloor) {
			this.primaryFloor = primaryFloor;
			this.secondaryFloor = secondaryFloor;
		}

		public GenericFloor getPrimaryFloor() {
			return primaryFloor;
		}

		public GenericFloor getSecondaryFloor() {
			return secondaryFloor;
		}

		public void setPrimaryFloor(GenericFloor primaryFloor) {
			this.primaryFloor = primaryFloor;
		}

		public void setSecondaryFloor(GenericFloor secondaryFloor) {
			this.secondaryFloor = secondaryFloor;
		}
	}
}
