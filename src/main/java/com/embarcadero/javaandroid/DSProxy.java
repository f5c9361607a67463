/*
 * Client-side proxy that turns Java method calls into named remote calls over a REST server
 * connection. Each public method builds a fresh DSRESTCommand from the inherited connection, sets
 * it to GET with the text "TServerMethods2.<method>", prepares it with a per-method parameter
 * metadata array, writes the arguments into parameter slots by index, executes it, and reads the
 * results back from the trailing slots. Metadata arrays are built lazily on first use and cached
 * in instance fields, so later calls on the same proxy reuse them. Methods with several outputs
 * return small holder classes filled from those slots after execution.
 */
package com.embarcadero.javaandroid;

/**
 * Outer container type whose only member is the nested proxy class below, which callers construct
 * with a live connection.
 */
public class DSProxy
{
	/**
	 * Proxy for the remote class addressed as "TServerMethods2". Its methods come in pairs: a
	 * private metadata getter and a public call method. The slot indexes a call method reads and
	 * writes must line up with the order of entries in its getter's array.
	 */
	public static class TServerMethods2 extends DSAdmin
	{
		/**
		 * Each of these fields caches one method's parameter description. It stays null until its
		 * getter first runs, then holds that array for the life of this proxy instance.
		 */
		private DSRESTParameterMetaData[] TServerMethods2_DB_ChangePassword_Metadata;
		private DSRESTParameterMetaData[] TServerMethods2_DB_ExecuteSQL_Metadata;
		private DSRESTParameterMetaData[] TServerMethods2_DB_GetErrInfo_Metadata;
		private DSRESTParameterMetaData[] TServerMethods2_DB_GetErrorAlert_Metadata;
		private DSRESTParameterMetaData[] TServerMethods2_DB_GetErrorAlert_Count_Metadata;
		private DSRESTParameterMetaData[] TServerMethods2_DB_GetExpire_Metadata;
		private DSRESTParameterMetaData[] TServerMethods2_DB_GetRemoteGPS_Metadata;
		private DSRESTParameterMetaData[] TServerMethods2_DB_GetRentCst_Metadata;
		private DSRESTParameterMetaData[] TServerMethods2_DB_GetRentSP_Vehicles_State_Metadata;
		private DSRESTParameterMetaData[] TServerMethods2_DB_GetRentSP_Vehicles_State_Json_Metadata;
		private DSRESTParameterMetaData[] TServerMethods2_DB_GetVehicleChart_Metadata;
		private DSRESTParameterMetaData[] TServerMethods2_DB_GetVehicleChart2_Metadata;
		private DSRESTParameterMetaData[] TServerMethods2_DB_GetVehicleLog_Metadata;
		private DSRESTParameterMetaData[] TServerMethods2_DB_GetVehicleState_Metadata;
		private DSRESTParameterMetaData[] TServerMethods2_DB_Lease_Add_Metadata;
		private DSRESTParameterMetaData[] TServerMethods2_DB_Lease_Query_Metadata;
		private DSRESTParameterMetaData[] TServerMethods2_DB_LoadFence_Metadata;
		private DSRESTParameterMetaData[] TServerMethods2_DB_Login_Metadata;
		private DSRESTParameterMetaData[] TServerMethods2_DB_Login2_Metadata;
		private DSRESTParameterMetaData[] TServerMethods2_DB_LoginWithReturnType_Metadata;
		private DSRESTParameterMetaData[] TServerMethods2_DB_QuerySQL_Metadata;
		private DSRESTParameterMetaData[] TServerMethods2_DB_ReadToken_Metadata;
		private DSRESTParameterMetaData[] TServerMethods2_DB_RemoveFence_Metadata;
		private DSRESTParameterMetaData[] TServerMethods2_DB_RentCst_Add_Metadata;
		private DSRESTParameterMetaData[] TServerMethods2_DB_RentCst_Update_Metadata;
		private DSRESTParameterMetaData[] TServerMethods2_DB_RentSP_Add_Metadata;
		private DSRESTParameterMetaData[] TServerMethods2_DB_RentSP_Update_Metadata;
		private DSRESTParameterMetaData[] TServerMethods2_DB_RentSP_Vehicle_AddRemote_Metadata;
		private DSRESTParameterMetaData[] TServerMethods2_DB_RentSP_Vehicle_BindRemote_Metadata;
		private DSRESTParameterMetaData[] TServerMethods2_DB_RentSP_Vehicle_BindState_Metadata;
		private DSRESTParameterMetaData[] TServerMethods2_DB_RentSP_Vehicle_UpdateNum_Metadata;
		private DSRESTParameterMetaData[] TServerMethods2_DB_ResetFence_Metadata;
		private DSRESTParameterMetaData[] TServerMethods2_DB_SetFence_Metadata;
		private DSRESTParameterMetaData[] TServerMethods2_DB_UserValid_Metadata;
		private DSRESTParameterMetaData[] TServerMethods2_DB_WriteToken_Metadata;
		/**
		 * The last two caches serve the string round-trip methods, whose metadata has one string
		 * input and a string result.
		 */
		private DSRESTParameterMetaData[] TServerMethods2_EchoString_Metadata;
		private DSRESTParameterMetaData[] TServerMethods2_ReverseString_Metadata;
		/**
		 * Takes the connection that every call will use. No command is created here, so
		 * constructing the proxy sends nothing.
		 */
		public TServerMethods2(DSRESTConnection conn)
		{
			// Hands the connection to DSAdmin; getConnection() later supplies it both for creating
			// each command and for executing it.
			super(conn);
		}
		/**
		 * Describes DB_ChangePassword as three named strings followed by an unnamed Integer entry.
		 * DB_ChangePassword fills indexes 0 to 2 and reads index 3 after execution, so inserting
		 * an entry here would shift every one of those indexes.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods2_DB_ChangePassword_Metadata()
		{
			// Lazy initialisation: the array is built only while the field is still null. The
			// first call pays for construction, and every later call returns the same array
			// instance.
			if (TServerMethods2_DB_ChangePassword_Metadata == null)
				TServerMethods2_DB_ChangePassword_Metadata = new DSRESTParameterMetaData[] {
							new DSRESTParameterMetaData("username", 1, 26, "string"),
							new DSRESTParameterMetaData("oldPassword", 1, 26, "string"),
							new DSRESTParameterMetaData("newPassword", 1, 26, "string"),
							new DSRESTParameterMetaData("", 4, 6, "Integer")
						};
			return TServerMethods2_DB_ChangePassword_Metadata;
		}
		/**
		 * Two entries: the sql string at index 0, and the unnamed Integer at index 1 that
		 * DB_ExecuteSQL reads back as its int result.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods2_DB_ExecuteSQL_Metadata()
		{
			if (TServerMethods2_DB_ExecuteSQL_Metadata == null)
				TServerMethods2_DB_ExecuteSQL_Metadata = new DSRESTParameterMetaData[] {
							new DSRESTParameterMetaData("sql", 1, 26, "string"),
							new DSRESTParameterMetaData("", 4, 6, "Integer")
						};
			return TServerMethods2_DB_ExecuteSQL_Metadata;
		}
		/**
		 * Two string inputs, then an unnamed TDataSet entry at index 2, which DB_GetErrInfo
		 * fetches with GetAsTable and casts.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods2_DB_GetErrInfo_Metadata()
		{
			if (TServerMethods2_DB_GetErrInfo_Metadata == null)
				TServerMethods2_DB_GetErrInfo_Metadata = new DSRESTParameterMetaData[] {
							new DSRESTParameterMetaData("SysTyp", 1, 26, "string"),
							new DSRESTParameterMetaData("Errcode", 1, 26, "string"),
							new DSRESTParameterMetaData("", 4, 23, "TDataSet")
						};
			return TServerMethods2_DB_GetErrInfo_Metadata;
		}
		/**
		 * Two Integer entries and two TDateTime entries feed indexes 0 to 3, and index 4 is the
		 * unnamed TDataSet result. The shape matches the _Count array except for the type of that
		 * final entry.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods2_DB_GetErrorAlert_Metadata()
		{
			if (TServerMethods2_DB_GetErrorAlert_Metadata == null)
				TServerMethods2_DB_GetErrorAlert_Metadata = new DSRESTParameterMetaData[] {
							new DSRESTParameterMetaData("SP_ID", 1, 6, "Integer"),
							new DSRESTParameterMetaData("MsgTyp", 1, 6, "Integer"),
							new DSRESTParameterMetaData("MsgTime_Start", 1, 11, "TDateTime"),
							new DSRESTParameterMetaData("MsgTime_End", 1, 11, "TDateTime"),
							new DSRESTParameterMetaData("", 4, 23, "TDataSet")
						};
			return TServerMethods2_DB_GetErrorAlert_Metadata;
		}
		/**
		 * Same four inputs as the DB_GetErrorAlert array, but the fifth, unnamed entry is an
		 * Integer, so the call returns an int instead of a table.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods2_DB_GetErrorAlert_Count_Metadata()
		{
			if (TServerMethods2_DB_GetErrorAlert_Count_Metadata == null)
				TServerMethods2_DB_GetErrorAlert_Count_Metadata = new DSRESTParameterMetaData[] {
							new DSRESTParameterMetaData("SP_ID", 1, 6, "Integer"),
							new DSRESTParameterMetaData("MsgTyp", 1, 6, "Integer"),
							new DSRESTParameterMetaData("MsgTime_Start", 1, 11, "TDateTime"),
							new DSRESTParameterMetaData("MsgTime_End", 1, 11, "TDateTime"),
							new DSRESTParameterMetaData("", 4, 6, "Integer")
						};
			return TServerMethods2_DB_GetErrorAlert_Count_Metadata;
		}
		/**
		 * One Integer input at index 0 and a TDataSet result at index 1.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods2_DB_GetExpire_Metadata()
		{
			if (TServerMethods2_DB_GetExpire_Metadata == null)
				TServerMethods2_DB_GetExpire_Metadata = new DSRESTParameterMetaData[] {
							new DSRESTParameterMetaData("SP_ID", 1, 6, "Integer"),
							new DSRESTParameterMetaData("", 4, 23, "TDataSet")
						};
			return TServerMethods2_DB_GetExpire_Metadata;
		}
		/**
		 * Only RemoteID is written by the caller. The long, lat and state entries carry a second
		 * value of 2, unlike the inputs, and they are the slots DB_GetRemoteGPS reads back after
		 * execution, together with the unnamed Integer at index 4.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods2_DB_GetRemoteGPS_Metadata()
		{
			if (TServerMethods2_DB_GetRemoteGPS_Metadata == null)
				TServerMethods2_DB_GetRemoteGPS_Metadata = new DSRESTParameterMetaData[] {
							new DSRESTParameterMetaData("RemoteID", 1, 26, "string"),
							new DSRESTParameterMetaData("long", 2, 7, "Double"),
							new DSRESTParameterMetaData("lat", 2, 7, "Double"),
							new DSRESTParameterMetaData("state", 2, 6, "Integer"),
							new DSRESTParameterMetaData("", 4, 6, "Integer")
						};
			return TServerMethods2_DB_GetRemoteGPS_Metadata;
		}
		/**
		 * Two Integer ids at indexes 0 and 1, and the TDataSet result at index 2.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods2_DB_GetRentCst_Metadata()
		{
			if (TServerMethods2_DB_GetRentCst_Metadata == null)
				TServerMethods2_DB_GetRentCst_Metadata = new DSRESTParameterMetaData[] {
							new DSRESTParameterMetaData("Rent_SP_ID", 1, 6, "Integer"),
							new DSRESTParameterMetaData("Rent_Cst_ID", 1, 6, "Integer"),
							new DSRESTParameterMetaData("", 4, 23, "TDataSet")
						};
			return TServerMethods2_DB_GetRentCst_Metadata;
		}
		/**
		 * Integer at index 0, the VIN string at index 1, and the TDataSet result at index 2.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods2_DB_GetRentSP_Vehicles_State_Metadata()
		{
			if (TServerMethods2_DB_GetRentSP_Vehicles_State_Metadata == null)
				TServerMethods2_DB_GetRentSP_Vehicles_State_Metadata = new DSRESTParameterMetaData[] {
							new DSRESTParameterMetaData("Rent_SP_ID", 1, 6, "Integer"),
							new DSRESTParameterMetaData("VIN", 1, 26, "string"),
							new DSRESTParameterMetaData("", 4, 23, "TDataSet")
						};
			return TServerMethods2_DB_GetRentSP_Vehicles_State_Metadata;
		}
		/**
		 * Only one input here. The result entry at index 1 is typed TJSONArray, which is why the
		 * call method reads it with GetAsJSONValue rather than GetAsTable.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods2_DB_GetRentSP_Vehicles_State_Json_Metadata()
		{
			if (TServerMethods2_DB_GetRentSP_Vehicles_State_Json_Metadata == null)
				TServerMethods2_DB_GetRentSP_Vehicles_State_Json_Metadata = new DSRESTParameterMetaData[] {
							new DSRESTParameterMetaData("Rent_SP_ID", 1, 6, "Integer"),
							new DSRESTParameterMetaData("", 4, 37, "TJSONArray")
						};
			return TServerMethods2_DB_GetRentSP_Vehicles_State_Json_Metadata;
		}
		/**
		 * Three Integer inputs at indexes 0 to 2 and the TDataSet result at index 3.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods2_DB_GetVehicleChart_Metadata()
		{
			if (TServerMethods2_DB_GetVehicleChart_Metadata == null)
				TServerMethods2_DB_GetVehicleChart_Metadata = new DSRESTParameterMetaData[] {
							new DSRESTParameterMetaData("ChartType", 1, 6, "Integer"),
							new DSRESTParameterMetaData("Rent_SP_ID", 1, 6, "Integer"),
							new DSRESTParameterMetaData("Rent_Cst_ID", 1, 6, "Integer"),
							new DSRESTParameterMetaData("", 4, 23, "TDataSet")
						};
			return TServerMethods2_DB_GetVehicleChart_Metadata;
		}
		/**
		 * Extends the DB_GetVehicleChart shape with VIN and a StartTime/EndTime TDateTime pair,
		 * which pushes the TDataSet result to index 6.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods2_DB_GetVehicleChart2_Metadata()
		{
			if (TServerMethods2_DB_GetVehicleChart2_Metadata == null)
				TServerMethods2_DB_GetVehicleChart2_Metadata = new DSRESTParameterMetaData[] {
							new DSRESTParameterMetaData("ChartType", 1, 6, "Integer"),
							new DSRESTParameterMetaData("Rent_SP_ID", 1, 6, "Integer"),
							new DSRESTParameterMetaData("Rent_Cst_ID", 1, 6, "Integer"),
							new DSRESTParameterMetaData("VIN", 1, 26, "string"),
							new DSRESTParameterMetaData("StartTime", 1, 11, "TDateTime"),
							new DSRESTParameterMetaData("EndTime", 1, 11, "TDateTime"),
							new DSRESTParameterMetaData("", 4, 23, "TDataSet")
						};
			return TServerMethods2_DB_GetVehicleChart2_Metadata;
		}
		/**
		 * Five inputs at indexes 0 to 4, then TotalCount and ReadCount, which carry the same
		 * second value, 2, as the other read-back slots, then the TDataSet result at index 7.
		 * DB_GetVehicleLog relies on exactly this layout when it reads indexes 5, 6 and 7.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods2_DB_GetVehicleLog_Metadata()
		{
			if (TServerMethods2_DB_GetVehicleLog_Metadata == null)
				TServerMethods2_DB_GetVehicleLog_Metadata = new DSRESTParameterMetaData[] {
							new DSRESTParameterMetaData("VIN", 1, 26, "string"),
							new DSRESTParameterMetaData("StartTime", 1, 11, "TDateTime"),
							new DSRESTParameterMetaData("EndTime", 1, 11, "TDateTime"),
							new DSRESTParameterMetaData("PageSize", 1, 6, "Integer"),
							new DSRESTParameterMetaData("Postion", 1, 6, "Integer"),
							new DSRESTParameterMetaData("TotalCount", 2, 6, "Integer"),
							new DSRESTParameterMetaData("ReadCount", 2, 6, "Integer"),
							new DSRESTParameterMetaData("", 4, 23, "TDataSet")
						};
			return TServerMethods2_DB_GetVehicleLog_Metadata;
		}
		/**
		 * VIN at index 0 and the TDataSet result at index 1.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods2_DB_GetVehicleState_Metadata()
		{
			if (TServerMethods2_DB_GetVehicleState_Metadata == null)
				TServerMethods2_DB_GetVehicleState_Metadata = new DSRESTParameterMetaData[] {
							new DSRESTParameterMetaData("VIN", 1, 26, "string"),
							new DSRESTParameterMetaData("", 4, 23, "TDataSet")
						};
			return TServerMethods2_DB_GetVehicleState_Metadata;
		}
		/**
		 * Fourteen entries: eleven inputs with mixed Byte, SmallInt, Single and TDateTime types,
		 * then ReturnCode and LeaseID at indexes 11 and 12, and the unnamed Integer at 13. The
		 * type names pair with the setters DB_Lease_Add uses, for example Byte with SetAsUInt8 and
		 * SmallInt with SetAsInt16.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods2_DB_Lease_Add_Metadata()
		{
			if (TServerMethods2_DB_Lease_Add_Metadata == null)
				TServerMethods2_DB_Lease_Add_Metadata = new DSRESTParameterMetaData[] {
							new DSRESTParameterMetaData("SP_ID", 1, 6, "Integer"),
							new DSRESTParameterMetaData("Cst_ID", 1, 6, "Integer"),
							new DSRESTParameterMetaData("VIN", 1, 26, "string"),
							new DSRESTParameterMetaData("State", 1, 29, "Byte"),
							new DSRESTParameterMetaData("address", 1, 26, "string"),
							new DSRESTParameterMetaData("Rent_Date", 1, 11, "TDateTime"),
							new DSRESTParameterMetaData("Rent_Days", 1, 5, "SmallInt"),
							new DSRESTParameterMetaData("Date_Act", 1, 11, "TDateTime"),
							new DSRESTParameterMetaData("Date_Back", 1, 11, "TDateTime"),
							new DSRESTParameterMetaData("Money", 1, 27, "Single"),
							new DSRESTParameterMetaData("AlarmDays", 1, 29, "Byte"),
							new DSRESTParameterMetaData("ReturnCode", 2, 6, "Integer"),
							new DSRESTParameterMetaData("LeaseID", 2, 6, "Integer"),
							new DSRESTParameterMetaData("", 4, 6, "Integer")
						};
			return TServerMethods2_DB_Lease_Add_Metadata;
		}
		/**
		 * An Integer plus a TDateTime range at indexes 0 to 2, and the TDataSet result at index 3.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods2_DB_Lease_Query_Metadata()
		{
			if (TServerMethods2_DB_Lease_Query_Metadata == null)
				TServerMethods2_DB_Lease_Query_Metadata = new DSRESTParameterMetaData[] {
							new DSRESTParameterMetaData("SP_ID", 1, 6, "Integer"),
							new DSRESTParameterMetaData("StartTime", 1, 11, "TDateTime"),
							new DSRESTParameterMetaData("EndTime", 1, 11, "TDateTime"),
							new DSRESTParameterMetaData("", 4, 23, "TDataSet")
						};
			return TServerMethods2_DB_Lease_Query_Metadata;
		}
		/**
		 * HostID Integer and RemoteID string, then the TDataSet result at index 2.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods2_DB_LoadFence_Metadata()
		{
			if (TServerMethods2_DB_LoadFence_Metadata == null)
				TServerMethods2_DB_LoadFence_Metadata = new DSRESTParameterMetaData[] {
							new DSRESTParameterMetaData("HostID", 1, 6, "Integer"),
							new DSRESTParameterMetaData("RemoteID", 1, 26, "string"),
							new DSRESTParameterMetaData("", 4, 23, "TDataSet")
						};
			return TServerMethods2_DB_LoadFence_Metadata;
		}
		/**
		 * Three strings at indexes 0 to 2 and the unnamed Integer at 3. Unlike the Login2 shape,
		 * it has no read-back slots for UserID, UserType or SPID.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods2_DB_Login_Metadata()
		{
			if (TServerMethods2_DB_Login_Metadata == null)
				TServerMethods2_DB_Login_Metadata = new DSRESTParameterMetaData[] {
							new DSRESTParameterMetaData("username", 1, 26, "string"),
							new DSRESTParameterMetaData("password", 1, 26, "string"),
							new DSRESTParameterMetaData("third", 1, 26, "string"),
							new DSRESTParameterMetaData("", 4, 6, "Integer")
						};
			return TServerMethods2_DB_Login_Metadata;
		}
		/**
		 * Same three string inputs as DB_Login, then UserID, UserType and SPID at indexes 3 to 5,
		 * and the unnamed Integer at 6. DB_LoginWithReturnType uses an identical layout.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods2_DB_Login2_Metadata()
		{
			if (TServerMethods2_DB_Login2_Metadata == null)
				TServerMethods2_DB_Login2_Metadata = new DSRESTParameterMetaData[] {
							new DSRESTParameterMetaData("username", 1, 26, "string"),
							new DSRESTParameterMetaData("password", 1, 26, "string"),
							new DSRESTParameterMetaData("third", 1, 26, "string"),
							new DSRESTParameterMetaData("UserID", 2, 6, "Integer"),
							new DSRESTParameterMetaData("UserType", 2, 6, "Integer"),
							new DSRESTParameterMetaData("SPID", 2, 6, "Integer"),
							new DSRESTParameterMetaData("", 4, 6, "Integer")
						};
			return TServerMethods2_DB_Login2_Metadata;
		}
		/**
		 * Matches the DB_Login2 array entry for entry but is cached as a separate array, so
		 * editing one leaves the other unchanged.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods2_DB_LoginWithReturnType_Metadata()
		{
			if (TServerMethods2_DB_LoginWithReturnType_Metadata == null)
				TServerMethods2_DB_LoginWithReturnType_Metadata = new DSRESTParameterMetaData[] {
							new DSRESTParameterMetaData("username", 1, 26, "string"),
							new DSRESTParameterMetaData("password", 1, 26, "string"),
							new DSRESTParameterMetaData("third", 1, 26, "string"),
							new DSRESTParameterMetaData("UserID", 2, 6, "Integer"),
							new DSRESTParameterMetaData("UserType", 2, 6, "Integer"),
							new DSRESTParameterMetaData("SPID", 2, 6, "Integer"),
							new DSRESTParameterMetaData("", 4, 6, "Integer")
						};
			return TServerMethods2_DB_LoginWithReturnType_Metadata;
		}
		/**
		 * Sql string at index 0 and the TDataSet result at index 1.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods2_DB_QuerySQL_Metadata()
		{
			if (TServerMethods2_DB_QuerySQL_Metadata == null)
				TServerMethods2_DB_QuerySQL_Metadata = new DSRESTParameterMetaData[] {
							new DSRESTParameterMetaData("Sql", 1, 26, "string"),
							new DSRESTParameterMetaData("", 4, 23, "TDataSet")
						};
			return TServerMethods2_DB_QuerySQL_Metadata;
		}
		/**
		 * UserID Integer at index 0 and the TDataSet result at index 1.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods2_DB_ReadToken_Metadata()
		{
			if (TServerMethods2_DB_ReadToken_Metadata == null)
				TServerMethods2_DB_ReadToken_Metadata = new DSRESTParameterMetaData[] {
							new DSRESTParameterMetaData("UserID", 1, 6, "Integer"),
							new DSRESTParameterMetaData("", 4, 23, "TDataSet")
						};
			return TServerMethods2_DB_ReadToken_Metadata;
		}
		/**
		 * HostID and userID Integers, the RemoteID string, and the Integer result at index 3.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods2_DB_RemoveFence_Metadata()
		{
			if (TServerMethods2_DB_RemoveFence_Metadata == null)
				TServerMethods2_DB_RemoveFence_Metadata = new DSRESTParameterMetaData[] {
							new DSRESTParameterMetaData("HostID", 1, 6, "Integer"),
							new DSRESTParameterMetaData("userID", 1, 6, "Integer"),
							new DSRESTParameterMetaData("RemoteID", 1, 26, "string"),
							new DSRESTParameterMetaData("", 4, 6, "Integer")
						};
			return TServerMethods2_DB_RemoveFence_Metadata;
		}
		/**
		 * SP_ID followed by twelve fields, all strings except usertype, which is a SmallInt at
		 * index 4, then the unnamed Integer result at index 13.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods2_DB_RentCst_Add_Metadata()
		{
			if (TServerMethods2_DB_RentCst_Add_Metadata == null)
				TServerMethods2_DB_RentCst_Add_Metadata = new DSRESTParameterMetaData[] {
							new DSRESTParameterMetaData("SP_ID", 1, 6, "Integer"),
							new DSRESTParameterMetaData("name", 1, 26, "string"),
							new DSRESTParameterMetaData("cell", 1, 26, "string"),
							new DSRESTParameterMetaData("card", 1, 26, "string"),
							new DSRESTParameterMetaData("usertype", 1, 5, "SmallInt"),
							new DSRESTParameterMetaData("wechat", 1, 26, "string"),
							new DSRESTParameterMetaData("company", 1, 26, "string"),
							new DSRESTParameterMetaData("title", 1, 26, "string"),
							new DSRESTParameterMetaData("address", 1, 26, "string"),
							new DSRESTParameterMetaData("tel_num", 1, 26, "string"),
							new DSRESTParameterMetaData("email", 1, 26, "string"),
							new DSRESTParameterMetaData("detail", 1, 26, "string"),
							new DSRESTParameterMetaData("pic_url", 1, 26, "string"),
							new DSRESTParameterMetaData("", 4, 6, "Integer")
						};
			return TServerMethods2_DB_RentCst_Add_Metadata;
		}
		/**
		 * Same shape as the _Add array, with Cst_ID in place of SP_ID at index 0, so both call
		 * methods fill the same indexes in the same order.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods2_DB_RentCst_Update_Metadata()
		{
			if (TServerMethods2_DB_RentCst_Update_Metadata == null)
				TServerMethods2_DB_RentCst_Update_Metadata = new DSRESTParameterMetaData[] {
							new DSRESTParameterMetaData("Cst_ID", 1, 6, "Integer"),
							new DSRESTParameterMetaData("name", 1, 26, "string"),
							new DSRESTParameterMetaData("cell", 1, 26, "string"),
							new DSRESTParameterMetaData("card", 1, 26, "string"),
							new DSRESTParameterMetaData("usertype", 1, 5, "SmallInt"),
							new DSRESTParameterMetaData("wechat", 1, 26, "string"),
							new DSRESTParameterMetaData("company", 1, 26, "string"),
							new DSRESTParameterMetaData("title", 1, 26, "string"),
							new DSRESTParameterMetaData("address", 1, 26, "string"),
							new DSRESTParameterMetaData("tel_num", 1, 26, "string"),
							new DSRESTParameterMetaData("email", 1, 26, "string"),
							new DSRESTParameterMetaData("detail", 1, 26, "string"),
							new DSRESTParameterMetaData("pic_url", 1, 26, "string"),
							new DSRESTParameterMetaData("", 4, 6, "Integer")
						};
			return TServerMethods2_DB_RentCst_Update_Metadata;
		}
		/**
		 * Fourteen inputs at indexes 0 to 13; spType and UP_ID are the only Integers, at 3 and 4.
		 * Rent_SP_ID is read back at index 14 and the unnamed Integer at 15.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods2_DB_RentSP_Add_Metadata()
		{
			if (TServerMethods2_DB_RentSP_Add_Metadata == null)
				TServerMethods2_DB_RentSP_Add_Metadata = new DSRESTParameterMetaData[] {
							new DSRESTParameterMetaData("name", 1, 26, "string"),
							new DSRESTParameterMetaData("cell", 1, 26, "string"),
							new DSRESTParameterMetaData("card", 1, 26, "string"),
							new DSRESTParameterMetaData("spType", 1, 6, "Integer"),
							new DSRESTParameterMetaData("UP_ID", 1, 6, "Integer"),
							new DSRESTParameterMetaData("wechat", 1, 26, "string"),
							new DSRESTParameterMetaData("company", 1, 26, "string"),
							new DSRESTParameterMetaData("title", 1, 26, "string"),
							new DSRESTParameterMetaData("address", 1, 26, "string"),
							new DSRESTParameterMetaData("account", 1, 26, "string"),
							new DSRESTParameterMetaData("tel_num", 1, 26, "string"),
							new DSRESTParameterMetaData("email", 1, 26, "string"),
							new DSRESTParameterMetaData("detail", 1, 26, "string"),
							new DSRESTParameterMetaData("pic_url", 1, 26, "string"),
							new DSRESTParameterMetaData("Rent_SP_ID", 2, 6, "Integer"),
							new DSRESTParameterMetaData("", 4, 6, "Integer")
						};
			return TServerMethods2_DB_RentSP_Add_Metadata;
		}
		/**
		 * Rent_SP_ID moves to index 0 as an input, which shifts every field of the _Add layout up
		 * by one. spType and UP_ID now sit at 4 and 5, and the unnamed Integer result ends at 15.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods2_DB_RentSP_Update_Metadata()
		{
			if (TServerMethods2_DB_RentSP_Update_Metadata == null)
				TServerMethods2_DB_RentSP_Update_Metadata = new DSRESTParameterMetaData[] {
							new DSRESTParameterMetaData("Rent_SP_ID", 1, 6, "Integer"),
							new DSRESTParameterMetaData("name", 1, 26, "string"),
							new DSRESTParameterMetaData("cell", 1, 26, "string"),
							new DSRESTParameterMetaData("card", 1, 26, "string"),
							new DSRESTParameterMetaData("spType", 1, 6, "Integer"),
							new DSRESTParameterMetaData("UP_ID", 1, 6, "Integer"),
							new DSRESTParameterMetaData("wechat", 1, 26, "string"),
							new DSRESTParameterMetaData("company", 1, 26, "string"),
							new DSRESTParameterMetaData("title", 1, 26, "string"),
							new DSRESTParameterMetaData("address", 1, 26, "string"),
							new DSRESTParameterMetaData("account", 1, 26, "string"),
							new DSRESTParameterMetaData("tel_num", 1, 26, "string"),
							new DSRESTParameterMetaData("email", 1, 26, "string"),
							new DSRESTParameterMetaData("detail", 1, 26, "string"),
							new DSRESTParameterMetaData("pic_url", 1, 26, "string"),
							new DSRESTParameterMetaData("", 4, 6, "Integer")
						};
			return TServerMethods2_DB_RentSP_Update_Metadata;
		}
		/**
		 * Two Integers at indexes 0 and 1, eight strings at 2 to 9, and the Integer result at
		 * index 10.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods2_DB_RentSP_Vehicle_AddRemote_Metadata()
		{
			if (TServerMethods2_DB_RentSP_Vehicle_AddRemote_Metadata == null)
				TServerMethods2_DB_RentSP_Vehicle_AddRemote_Metadata = new DSRESTParameterMetaData[] {
							new DSRESTParameterMetaData("OEM_ID", 1, 6, "Integer"),
							new DSRESTParameterMetaData("SP_ID", 1, 6, "Integer"),
							new DSRESTParameterMetaData("RemoteID", 1, 26, "string"),
							new DSRESTParameterMetaData("VIN", 1, 26, "string"),
							new DSRESTParameterMetaData("CellNum", 1, 26, "string"),
							new DSRESTParameterMetaData("SIMNum", 1, 26, "string"),
							new DSRESTParameterMetaData("OEM", 1, 26, "string"),
							new DSRESTParameterMetaData("Veh_Type", 1, 26, "string"),
							new DSRESTParameterMetaData("Veh_Spec", 1, 26, "string"),
							new DSRESTParameterMetaData("Veh_SysType", 1, 26, "string"),
							new DSRESTParameterMetaData("", 4, 6, "Integer")
						};
			return TServerMethods2_DB_RentSP_Vehicle_AddRemote_Metadata;
		}
		/**
		 * Same entries as the AddRemote array but cached separately; only the command text sent by
		 * the call method differs.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods2_DB_RentSP_Vehicle_BindRemote_Metadata()
		{
			if (TServerMethods2_DB_RentSP_Vehicle_BindRemote_Metadata == null)
				TServerMethods2_DB_RentSP_Vehicle_BindRemote_Metadata = new DSRESTParameterMetaData[] {
							new DSRESTParameterMetaData("OEM_ID", 1, 6, "Integer"),
							new DSRESTParameterMetaData("SP_ID", 1, 6, "Integer"),
							new DSRESTParameterMetaData("RemoteID", 1, 26, "string"),
							new DSRESTParameterMetaData("VIN", 1, 26, "string"),
							new DSRESTParameterMetaData("CellNum", 1, 26, "string"),
							new DSRESTParameterMetaData("SIMNum", 1, 26, "string"),
							new DSRESTParameterMetaData("OEM", 1, 26, "string"),
							new DSRESTParameterMetaData("Veh_Type", 1, 26, "string"),
							new DSRESTParameterMetaData("Veh_Spec", 1, 26, "string"),
							new DSRESTParameterMetaData("Veh_SysType", 1, 26, "string"),
							new DSRESTParameterMetaData("", 4, 6, "Integer")
						};
			return TServerMethods2_DB_RentSP_Vehicle_BindRemote_Metadata;
		}
		/**
		 * OEM_ID and SP_ID Integers, then a TDataSet result at index 2.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods2_DB_RentSP_Vehicle_BindState_Metadata()
		{
			if (TServerMethods2_DB_RentSP_Vehicle_BindState_Metadata == null)
				TServerMethods2_DB_RentSP_Vehicle_BindState_Metadata = new DSRESTParameterMetaData[] {
							new DSRESTParameterMetaData("OEM_ID", 1, 6, "Integer"),
							new DSRESTParameterMetaData("SP_ID", 1, 6, "Integer"),
							new DSRESTParameterMetaData("", 4, 23, "TDataSet")
						};
			return TServerMethods2_DB_RentSP_Vehicle_BindState_Metadata;
		}
		/**
		 * Integer at index 0, the VIN and newNum strings at 1 and 2, and the Integer result at 3.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods2_DB_RentSP_Vehicle_UpdateNum_Metadata()
		{
			if (TServerMethods2_DB_RentSP_Vehicle_UpdateNum_Metadata == null)
				TServerMethods2_DB_RentSP_Vehicle_UpdateNum_Metadata = new DSRESTParameterMetaData[] {
							new DSRESTParameterMetaData("Rent_SP_ID", 1, 6, "Integer"),
							new DSRESTParameterMetaData("VIN", 1, 26, "string"),
							new DSRESTParameterMetaData("newNum", 1, 26, "string"),
							new DSRESTParameterMetaData("", 4, 6, "Integer")
						};
			return TServerMethods2_DB_RentSP_Vehicle_UpdateNum_Metadata;
		}
		/**
		 * Eight inputs mixing Integer, string and Double: lon, lat and fence_threshold sit at
		 * indexes 3, 4 and 7. The Integer result is at index 8, and the DB_SetFence array has the
		 * same layout.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods2_DB_ResetFence_Metadata()
		{
			if (TServerMethods2_DB_ResetFence_Metadata == null)
				TServerMethods2_DB_ResetFence_Metadata = new DSRESTParameterMetaData[] {
							new DSRESTParameterMetaData("HostID", 1, 6, "Integer"),
							new DSRESTParameterMetaData("userID", 1, 6, "Integer"),
							new DSRESTParameterMetaData("RemoteID", 1, 26, "string"),
							new DSRESTParameterMetaData("lon", 1, 7, "Double"),
							new DSRESTParameterMetaData("lat", 1, 7, "Double"),
							new DSRESTParameterMetaData("fence_type", 1, 6, "Integer"),
							new DSRESTParameterMetaData("fence_params", 1, 26, "string"),
							new DSRESTParameterMetaData("fence_threshold", 1, 7, "Double"),
							new DSRESTParameterMetaData("", 4, 6, "Integer")
						};
			return TServerMethods2_DB_ResetFence_Metadata;
		}
		/**
		 * Same layout as the ResetFence array, kept as its own cached instance.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods2_DB_SetFence_Metadata()
		{
			if (TServerMethods2_DB_SetFence_Metadata == null)
				TServerMethods2_DB_SetFence_Metadata = new DSRESTParameterMetaData[] {
							new DSRESTParameterMetaData("HostID", 1, 6, "Integer"),
							new DSRESTParameterMetaData("userID", 1, 6, "Integer"),
							new DSRESTParameterMetaData("RemoteID", 1, 26, "string"),
							new DSRESTParameterMetaData("lon", 1, 7, "Double"),
							new DSRESTParameterMetaData("lat", 1, 7, "Double"),
							new DSRESTParameterMetaData("fence_type", 1, 6, "Integer"),
							new DSRESTParameterMetaData("fence_params", 1, 26, "string"),
							new DSRESTParameterMetaData("fence_threshold", 1, 7, "Double"),
							new DSRESTParameterMetaData("", 4, 6, "Integer")
						};
			return TServerMethods2_DB_SetFence_Metadata;
		}
		/**
		 * One cell string at index 0 and the Integer result at index 1.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods2_DB_UserValid_Metadata()
		{
			if (TServerMethods2_DB_UserValid_Metadata == null)
				TServerMethods2_DB_UserValid_Metadata = new DSRESTParameterMetaData[] {
							new DSRESTParameterMetaData("cell", 1, 26, "string"),
							new DSRESTParameterMetaData("", 4, 6, "Integer")
						};
			return TServerMethods2_DB_UserValid_Metadata;
		}
		/**
		 * UserID at index 0, four token strings at 1 to 4, and the Integer result at 5.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods2_DB_WriteToken_Metadata()
		{
			if (TServerMethods2_DB_WriteToken_Metadata == null)
				TServerMethods2_DB_WriteToken_Metadata = new DSRESTParameterMetaData[] {
							new DSRESTParameterMetaData("UserID", 1, 6, "Integer"),
							new DSRESTParameterMetaData("token1", 1, 26, "string"),
							new DSRESTParameterMetaData("token2", 1, 26, "string"),
							new DSRESTParameterMetaData("token3", 1, 26, "string"),
							new DSRESTParameterMetaData("token4", 1, 26, "string"),
							new DSRESTParameterMetaData("", 4, 6, "Integer")
						};
			return TServerMethods2_DB_WriteToken_Metadata;
		}
		/**
		 * One string in, and a string result at index 1 that is read with GetAsString.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods2_EchoString_Metadata()
		{
			if (TServerMethods2_EchoString_Metadata == null)
				TServerMethods2_EchoString_Metadata = new DSRESTParameterMetaData[] {
							new DSRESTParameterMetaData("Value", 1, 26, "string"),
							new DSRESTParameterMetaData("", 4, 26, "string")
						};
			return TServerMethods2_EchoString_Metadata;
		}
		/**
		 * Same shape as the EchoString array; the two methods differ only in the command text they
		 * send.
		 */
		private DSRESTParameterMetaData[] get_TServerMethods2_ReverseString_Metadata()
		{
			if (TServerMethods2_ReverseString_Metadata == null)
				TServerMethods2_ReverseString_Metadata = new DSRESTParameterMetaData[] {
							new DSRESTParameterMetaData("Value", 1, 26, "string"),
							new DSRESTParameterMetaData("", 4, 26, "string")
						};
			return TServerMethods2_ReverseString_Metadata;
		}
		/**
		 * Sends the three strings and returns the int from slot 3. Each call creates its own
		 * command, so calls share only the cached metadata array. A DBXException from execute
		 * leaves the method before slot 3 is read.
		 */
		public int DB_ChangePassword(String username, String oldPassword, String newPassword)
			throws DBXException
		{
			DSRESTCommand __dsp_cmd = getConnection().CreateCommand();
			// The request type and text are set before prepare, the same order every method in
			// this class follows.
			__dsp_cmd.setRequestType(DSHTTPRequestType.GET);
			// The Java method name itself is not put on the command. This text is what names the
			// remote call, so renaming the Java method alone changes nothing sent.
			__dsp_cmd.setText("TServerMethods2.DB_ChangePassword");
			// prepare receives the metadata before any getParameter call, and every method in this
			// class writes values only after this step.
			__dsp_cmd.prepare(get_TServerMethods2_DB_ChangePassword_Metadata());
			// Index 0 corresponds to the first metadata entry, username, and the string setter
			// matches that entry's string type.
			__dsp_cmd.getParameter(0).getValue().SetAsString(username);
			__dsp_cmd.getParameter(1).getValue().SetAsString(oldPassword);
			__dsp_cmd.getParameter(2).getValue().SetAsString(newPassword);

			// The results are read from this same command object after execute returns; none of
			// these methods uses a separate response object.
			getConnection().execute(__dsp_cmd);
			// Slot 3 is the unnamed last metadata entry, and its Int32 value becomes the return
			// value.
			return __dsp_cmd.getParameter(3).getValue().GetAsInt32();
		}

		/**
		 * Sends one string in slot 0 and returns the Int32 read from slot 1 after execution.
		 */
		public int DB_ExecuteSQL(String sql)
			throws DBXException
		{
			DSRESTCommand __dsp_cmd = getConnection().CreateCommand();
			__dsp_cmd.setRequestType(DSHTTPRequestType.GET);
			__dsp_cmd.setText("TServerMethods2.DB_ExecuteSQL");
			__dsp_cmd.prepare(get_TServerMethods2_DB_ExecuteSQL_Metadata());
			__dsp_cmd.getParameter(0).getValue().SetAsString(sql);

			getConnection().execute(__dsp_cmd);
			return __dsp_cmd.getParameter(1).getValue().GetAsInt32();
		}

		/**
		 * Returns the table from slot 2. The cast to TDataSet throws ClassCastException if
		 * GetAsTable yields some other type.
		 */
		public TDataSet DB_GetErrInfo(String SysTyp, String Errcode)
			throws DBXException
		{
			DSRESTCommand __dsp_cmd = getConnection().CreateCommand();
			__dsp_cmd.setRequestType(DSHTTPRequestType.GET);
			__dsp_cmd.setText("TServerMethods2.DB_GetErrInfo");
			__dsp_cmd.prepare(get_TServerMethods2_DB_GetErrInfo_Metadata());
			__dsp_cmd.getParameter(0).getValue().SetAsString(SysTyp);
			__dsp_cmd.getParameter(1).getValue().SetAsString(Errcode);

			getConnection().execute(__dsp_cmd);
			return (TDataSet)__dsp_cmd.getParameter(2).getValue().GetAsTable();
		}

		/**
		 * Passes two ints and a Date range and returns the table in slot 4. The Date values go
		 * through SetAsDateTime into the TDateTime entries at slots 2 and 3.
		 */
		public TDataSet DB_GetErrorAlert(int SP_ID, int MsgTyp, java.util.Date MsgTime_Start, java.util.Date MsgTime_End)
			throws DBXException
		{
			DSRESTCommand __dsp_cmd = getConnection().CreateCommand();
			__dsp_cmd.setRequestType(DSHTTPRequestType.GET);
			__dsp_cmd.setText("TServerMethods2.DB_GetErrorAlert");
			__dsp_cmd.prepare(get_TServerMethods2_DB_GetErrorAlert_Metadata());
			__dsp_cmd.getParameter(0).getValue().SetAsInt32(SP_ID);
			__dsp_cmd.getParameter(1).getValue().SetAsInt32(MsgTyp);
			__dsp_cmd.getParameter(2).getValue().SetAsDateTime(MsgTime_Start);
			__dsp_cmd.getParameter(3).getValue().SetAsDateTime(MsgTime_End);

			getConnection().execute(__dsp_cmd);
			return (TDataSet)__dsp_cmd.getParameter(4).getValue().GetAsTable();
		}

		/**
		 * Fills the same four slots as DB_GetErrorAlert and returns the Int32 in slot 4 instead of
		 * a table.
		 */
		public int DB_GetErrorAlert_Count(int SP_ID, int MsgTyp, java.util.Date MsgTime_Start, java.util.Date MsgTime_End)
			throws DBXException
		{
			DSRESTCommand __dsp_cmd = getConnection().CreateCommand();
			__dsp_cmd.setRequestType(DSHTTPRequestType.GET);
			__dsp_cmd.setText("TServerMethods2.DB_GetErrorAlert_Count");
			__dsp_cmd.prepare(get_TServerMethods2_DB_GetErrorAlert_Count_Metadata());
			__dsp_cmd.getParameter(0).getValue().SetAsInt32(SP_ID);
			__dsp_cmd.getParameter(1).getValue().SetAsInt32(MsgTyp);
			__dsp_cmd.getParameter(2).getValue().SetAsDateTime(MsgTime_Start);
			__dsp_cmd.getParameter(3).getValue().SetAsDateTime(MsgTime_End);

			getConnection().execute(__dsp_cmd);
			return __dsp_cmd.getParameter(4).getValue().GetAsInt32();
		}

		/**
		 * One int input in slot 0, and the TDataSet read from slot 1.
		 */
		public TDataSet DB_GetExpire(int SP_ID)
			throws DBXException
		{
			DSRESTCommand __dsp_cmd = getConnection().CreateCommand();
			__dsp_cmd.setRequestType(DSHTTPRequestType.GET);
			__dsp_cmd.setText("TServerMethods2.DB_GetExpire");
			__dsp_cmd.prepare(get_TServerMethods2_DB_GetExpire_Metadata());
			__dsp_cmd.getParameter(0).getValue().SetAsInt32(SP_ID);

			getConnection().execute(__dsp_cmd);
			return (TDataSet)__dsp_cmd.getParameter(1).getValue().GetAsTable();
		}

		/**
		 * Holder for DB_GetRemoteGPS: ong, lat and state come from slots 1 to 3, and returnValue
		 * from slot 4.
		 */
		public static class DB_GetRemoteGPSReturns
		{
			public double ong;
			public double lat;
			public int state;
			public int returnValue;
		}
		/**
		 * Only RemoteID is written. The holder is created after execute, so if execute throws, no
		 * partly filled holder is returned.
		 */
		public DB_GetRemoteGPSReturns DB_GetRemoteGPS(String RemoteID)
			throws DBXException
		{
			DSRESTCommand __dsp_cmd = getConnection().CreateCommand();
			__dsp_cmd.setRequestType(DSHTTPRequestType.GET);
			__dsp_cmd.setText("TServerMethods2.DB_GetRemoteGPS");
			__dsp_cmd.prepare(get_TServerMethods2_DB_GetRemoteGPS_Metadata());
			__dsp_cmd.getParameter(0).getValue().SetAsString(RemoteID);

			getConnection().execute(__dsp_cmd);
			DB_GetRemoteGPSReturns result = new DB_GetRemoteGPSReturns();
			// Slot 1 is the entry named "long" in the metadata, and its Double goes into the ong
			// field.
			result.ong = __dsp_cmd.getParameter(1).getValue().GetAsDouble();
			result.lat = __dsp_cmd.getParameter(2).getValue().GetAsDouble();
			result.state = __dsp_cmd.getParameter(3).getValue().GetAsInt32();
			result.returnValue = __dsp_cmd.getParameter(4).getValue().GetAsInt32();
			return result;
		}

		/**
		 * Two int ids go into slots 0 and 1, and the table comes from slot 2.
		 */
		public TDataSet DB_GetRentCst(int Rent_SP_ID, int Rent_Cst_ID)
			throws DBXException
		{
			DSRESTCommand __dsp_cmd = getConnection().CreateCommand();
			__dsp_cmd.setRequestType(DSHTTPRequestType.GET);
			__dsp_cmd.setText("TServerMethods2.DB_GetRentCst");
			__dsp_cmd.prepare(get_TServerMethods2_DB_GetRentCst_Metadata());
			__dsp_cmd.getParameter(0).getValue().SetAsInt32(Rent_SP_ID);
			__dsp_cmd.getParameter(1).getValue().SetAsInt32(Rent_Cst_ID);

			getConnection().execute(__dsp_cmd);
			return (TDataSet)__dsp_cmd.getParameter(2).getValue().GetAsTable();
		}

		/**
		 * The int and the VIN go into slots 0 and 1, and the table comes from slot 2.
		 */
		public TDataSet DB_GetRentSP_Vehicles_State(int Rent_SP_ID, String VIN)
			throws DBXException
		{
			DSRESTCommand __dsp_cmd = getConnection().CreateCommand();
			__dsp_cmd.setRequestType(DSHTTPRequestType.GET);
			__dsp_cmd.setText("TServerMethods2.DB_GetRentSP_Vehicles_State");
			__dsp_cmd.prepare(get_TServerMethods2_DB_GetRentSP_Vehicles_State_Metadata());
			__dsp_cmd.getParameter(0).getValue().SetAsInt32(Rent_SP_ID);
			__dsp_cmd.getParameter(1).getValue().SetAsString(VIN);

			getConnection().execute(__dsp_cmd);
			return (TDataSet)__dsp_cmd.getParameter(2).getValue().GetAsTable();
		}

		/**
		 * Reads slot 1 as a JSON value and casts it to TJSONArray, matching the metadata's
		 * TJSONArray entry. Any other JSON type in that slot would raise ClassCastException.
		 */
		public TJSONArray DB_GetRentSP_Vehicles_State_Json(int Rent_SP_ID)
			throws DBXException
		{
			DSRESTCommand __dsp_cmd = getConnection().CreateCommand();
			__dsp_cmd.setRequestType(DSHTTPRequestType.GET);
			__dsp_cmd.setText("TServerMethods2.DB_GetRentSP_Vehicles_State_Json");
			__dsp_cmd.prepare(get_TServerMethods2_DB_GetRentSP_Vehicles_State_Json_Metadata());
			__dsp_cmd.getParameter(0).getValue().SetAsInt32(Rent_SP_ID);

			getConnection().execute(__dsp_cmd);
			return (TJSONArray)__dsp_cmd.getParameter(1).getValue().GetAsJSONValue();
		}

		/**
		 * Three ints go into slots 0 to 2, and the table comes from slot 3.
		 */
		public TDataSet DB_GetVehicleChart(int ChartType, int Rent_SP_ID, int Rent_Cst_ID)
			throws DBXException
		{
			DSRESTCommand __dsp_cmd = getConnection().CreateCommand();
			__dsp_cmd.setRequestType(DSHTTPRequestType.GET);
			__dsp_cmd.setText("TServerMethods2.DB_GetVehicleChart");
			__dsp_cmd.prepare(get_TServerMethods2_DB_GetVehicleChart_Metadata());
			__dsp_cmd.getParameter(0).getValue().SetAsInt32(ChartType);
			__dsp_cmd.getParameter(1).getValue().SetAsInt32(Rent_SP_ID);
			__dsp_cmd.getParameter(2).getValue().SetAsInt32(Rent_Cst_ID);

			getConnection().execute(__dsp_cmd);
			return (TDataSet)__dsp_cmd.getParameter(3).getValue().GetAsTable();
		}

		/**
		 * Six inputs go into slots 0 to 5 in metadata order, and the table comes from slot 6.
		 */
		public TDataSet DB_GetVehicleChart2(int ChartType, int Rent_SP_ID, int Rent_Cst_ID, String VIN, java.util.Date StartTime, java.util.Date EndTime)
			throws DBXException
		{
			DSRESTCommand __dsp_cmd = getConnection().CreateCommand();
			__dsp_cmd.setRequestType(DSHTTPRequestType.GET);
			__dsp_cmd.setText("TServerMethods2.DB_GetVehicleChart2");
			__dsp_cmd.prepare(get_TServerMethods2_DB_GetVehicleChart2_Metadata());
			__dsp_cmd.getParameter(0).getValue().SetAsInt32(ChartType);
			__dsp_cmd.getParameter(1).getValue().SetAsInt32(Rent_SP_ID);
			__dsp_cmd.getParameter(2).getValue().SetAsInt32(Rent_Cst_ID);
			__dsp_cmd.getParameter(3).getValue().SetAsString(VIN);
			__dsp_cmd.getParameter(4).getValue().SetAsDateTime(StartTime);
			__dsp_cmd.getParameter(5).getValue().SetAsDateTime(EndTime);

			getConnection().execute(__dsp_cmd);
			return (TDataSet)__dsp_cmd.getParameter(6).getValue().GetAsTable();
		}

		/**
		 * Holder for DB_GetVehicleLog: TotalCount and ReadCount come from slots 5 and 6, and the
		 * table from slot 7.
		 */
		public static class DB_GetVehicleLogReturns
		{
			public int TotalCount;
			public int ReadCount;
			public TDataSet returnValue;
		}
		/**
		 * Writes VIN, the Date range, PageSize and Postion into slots 0 to 4, then reads the two
		 * counts and the table after execution. For example, PageSize 20 and Postion 40 go into
		 * slots 3 and 4 as Int32 values unchanged, because this proxy does no paging arithmetic of
		 * its own.
		 */
		public DB_GetVehicleLogReturns DB_GetVehicleLog(String VIN, java.util.Date StartTime, java.util.Date EndTime, int PageSize, int Postion)
			throws DBXException
		{
			DSRESTCommand __dsp_cmd = getConnection().CreateCommand();
			__dsp_cmd.setRequestType(DSHTTPRequestType.GET);
			__dsp_cmd.setText("TServerMethods2.DB_GetVehicleLog");
			__dsp_cmd.prepare(get_TServerMethods2_DB_GetVehicleLog_Metadata());
			__dsp_cmd.getParameter(0).getValue().SetAsString(VIN);
			__dsp_cmd.getParameter(1).getValue().SetAsDateTime(StartTime);
			__dsp_cmd.getParameter(2).getValue().SetAsDateTime(EndTime);
			__dsp_cmd.getParameter(3).getValue().SetAsInt32(PageSize);
			__dsp_cmd.getParameter(4).getValue().SetAsInt32(Postion);

			getConnection().execute(__dsp_cmd);
			DB_GetVehicleLogReturns result = new DB_GetVehicleLogReturns();
			result.TotalCount = __dsp_cmd.getParameter(5).getValue().GetAsInt32();
			result.ReadCount = __dsp_cmd.getParameter(6).getValue().GetAsInt32();
			result.returnValue = (TDataSet)__dsp_cmd.getParameter(7).getValue().GetAsTable();
			return result;
		}

		/**
		 * VIN goes into slot 0, and the table comes from slot 1.
		 */
		public TDataSet DB_GetVehicleState(String VIN)
			throws DBXException
		{
			DSRESTCommand __dsp_cmd = getConnection().CreateCommand();
			__dsp_cmd.setRequestType(DSHTTPRequestType.GET);
			__dsp_cmd.setText("TServerMethods2.DB_GetVehicleState");
			__dsp_cmd.prepare(get_TServerMethods2_DB_GetVehicleState_Metadata());
			__dsp_cmd.getParameter(0).getValue().SetAsString(VIN);

			getConnection().execute(__dsp_cmd);
			return (TDataSet)__dsp_cmd.getParameter(1).getValue().GetAsTable();
		}

		/**
		 * Holder for DB_Lease_Add: ReturnCode and LeaseID come from slots 11 and 12, and
		 * returnValue from slot 13.
		 */
		public static class DB_Lease_AddReturns
		{
			public int ReturnCode;
			public int LeaseID;
			public int returnValue;
		}
		/**
		 * Takes Java ints for the Byte and SmallInt entries and writes them through the matching
		 * typed setters. The float Money is sent with SetAsSingle for its Single entry.
		 */
		public DB_Lease_AddReturns DB_Lease_Add(int SP_ID, int Cst_ID, String VIN, int State, String address, java.util.Date Rent_Date, int Rent_Days, java.util.Date Date_Act, java.util.Date Date_Back, float Money, int AlarmDays)
			throws DBXException
		{
			DSRESTCommand __dsp_cmd = getConnection().CreateCommand();
			__dsp_cmd.setRequestType(DSHTTPRequestType.GET);
			__dsp_cmd.setText("TServerMethods2.DB_Lease_Add");
			__dsp_cmd.prepare(get_TServerMethods2_DB_Lease_Add_Metadata());
			__dsp_cmd.getParameter(0).getValue().SetAsInt32(SP_ID);
			__dsp_cmd.getParameter(1).getValue().SetAsInt32(Cst_ID);
			__dsp_cmd.getParameter(2).getValue().SetAsString(VIN);
			// State is an int in Java but is written with SetAsUInt8 to match its Byte metadata
			// entry; AlarmDays at slot 10 is handled the same way.
			__dsp_cmd.getParameter(3).getValue().SetAsUInt8(State);
			__dsp_cmd.getParameter(4).getValue().SetAsString(address);
			__dsp_cmd.getParameter(5).getValue().SetAsDateTime(Rent_Date);
			// Rent_Days goes through SetAsInt16 for its SmallInt entry.
			__dsp_cmd.getParameter(6).getValue().SetAsInt16(Rent_Days);
			__dsp_cmd.getParameter(7).getValue().SetAsDateTime(Date_Act);
			__dsp_cmd.getParameter(8).getValue().SetAsDateTime(Date_Back);
			__dsp_cmd.getParameter(9).getValue().SetAsSingle(Money);
			__dsp_cmd.getParameter(10).getValue().SetAsUInt8(AlarmDays);

			getConnection().execute(__dsp_cmd);
			DB_Lease_AddReturns result = new DB_Lease_AddReturns();
			// Results are read in metadata order after execute: ReturnCode from slot 11, LeaseID
			// from 12, then the unnamed entry from 13.
			result.ReturnCode = __dsp_cmd.getParameter(11).getValue().GetAsInt32();
			result.LeaseID = __dsp_cmd.getParameter(12).getValue().GetAsInt32();
			result.returnValue = __dsp_cmd.getParameter(13).getValue().GetAsInt32();
			return result;
		}

		/**
		 * The int and the Date range go into slots 0 to 2, and the table comes from slot 3.
		 */
		public TDataSet DB_Lease_Query(int SP_ID, java.util.Date StartTime, java.util.Date EndTime)
			throws DBXException
		{
			DSRESTCommand __dsp_cmd = getConnection().CreateCommand();
			__dsp_cmd.setRequestType(DSHTTPRequestType.GET);
			__dsp_cmd.setText("TServerMethods2.DB_Lease_Query");
			__dsp_cmd.prepare(get_TServerMethods2_DB_Lease_Query_Metadata());
			__dsp_cmd.getParameter(0).getValue().SetAsInt32(SP_ID);
			__dsp_cmd.getParameter(1).getValue().SetAsDateTime(StartTime);
			__dsp_cmd.getParameter(2).getValue().SetAsDateTime(EndTime);

			getConnection().execute(__dsp_cmd);
			return (TDataSet)__dsp_cmd.getParameter(3).getValue().GetAsTable();
		}

		/**
		 * HostID and RemoteID go into slots 0 and 1, and the table comes from slot 2.
		 */
		public TDataSet DB_LoadFence(int HostID, String RemoteID)
			throws DBXException
		{
			DSRESTCommand __dsp_cmd = getConnection().CreateCommand();
			__dsp_cmd.setRequestType(DSHTTPRequestType.GET);
			__dsp_cmd.setText("TServerMethods2.DB_LoadFence");
			__dsp_cmd.prepare(get_TServerMethods2_DB_LoadFence_Metadata());
			__dsp_cmd.getParameter(0).getValue().SetAsInt32(HostID);
			__dsp_cmd.getParameter(1).getValue().SetAsString(RemoteID);

			getConnection().execute(__dsp_cmd);
			return (TDataSet)__dsp_cmd.getParameter(2).getValue().GetAsTable();
		}

		/**
		 * Sends the three strings and returns only the Int32 in slot 3. Callers that need UserID,
		 * UserType or SPID use DB_Login2 or DB_LoginWithReturnType.
		 */
		public int DB_Login(String username, String password, String third)
			throws DBXException
		{
			DSRESTCommand __dsp_cmd = getConnection().CreateCommand();
			__dsp_cmd.setRequestType(DSHTTPRequestType.GET);
			__dsp_cmd.setText("TServerMethods2.DB_Login");
			__dsp_cmd.prepare(get_TServerMethods2_DB_Login_Metadata());
			__dsp_cmd.getParameter(0).getValue().SetAsString(username);
			__dsp_cmd.getParameter(1).getValue().SetAsString(password);
			__dsp_cmd.getParameter(2).getValue().SetAsString(third);

			getConnection().execute(__dsp_cmd);
			return __dsp_cmd.getParameter(3).getValue().GetAsInt32();
		}

		/**
		 * Holder for DB_Login2, filled from slots 3 to 6 in field order.
		 */
		public static class DB_Login2Returns
		{
			public int UserID;
			public int UserType;
			public int SPID;
			public int returnValue;
		}
		/**
		 * Takes the same inputs as DB_Login. After execute it reads UserID, UserType and SPID from
		 * slots 3 to 5 and the unnamed result from slot 6.
		 */
		public DB_Login2Returns DB_Login2(String username, String password, String third)
			throws DBXException
		{
			DSRESTCommand __dsp_cmd = getConnection().CreateCommand();
			__dsp_cmd.setRequestType(DSHTTPRequestType.GET);
			__dsp_cmd.setText("TServerMethods2.DB_Login2");
			__dsp_cmd.prepare(get_TServerMethods2_DB_Login2_Metadata());
			__dsp_cmd.getParameter(0).getValue().SetAsString(username);
			__dsp_cmd.getParameter(1).getValue().SetAsString(password);
			__dsp_cmd.getParameter(2).getValue().SetAsString(third);

			getConnection().execute(__dsp_cmd);
			DB_Login2Returns result = new DB_Login2Returns();
			result.UserID = __dsp_cmd.getParameter(3).getValue().GetAsInt32();
			result.UserType = __dsp_cmd.getParameter(4).getValue().GetAsInt32();
			result.SPID = __dsp_cmd.getParameter(5).getValue().GetAsInt32();
			result.returnValue = __dsp_cmd.getParameter(6).getValue().GetAsInt32();
			return result;
		}

		/**
		 * Field for field the same as DB_Login2Returns, but a distinct type, so an instance of one
		 * cannot be assigned to a variable of the other.
		 */
		public static class DB_LoginWithReturnTypeReturns
		{
			public int UserID;
			public int UserType;
			public int SPID;
			public int returnValue;
		}
		/**
		 * Mirrors DB_Login2 slot for slot; only the command text and the holder type differ.
		 */
		public DB_LoginWithReturnTypeReturns DB_LoginWithReturnType(String username, String password, String third)
			throws DBXException
		{
			DSRESTCommand __dsp_cmd = getConnection().CreateCommand();
			__dsp_cmd.setRequestType(DSHTTPRequestType.GET);
			__dsp_cmd.setText("TServerMethods2.DB_LoginWithReturnType");
			__dsp_cmd.prepare(get_TServerMethods2_DB_LoginWithReturnType_Metadata());
			__dsp_cmd.getParameter(0).getValue().SetAsString(username);
			__dsp_cmd.getParameter(1).getValue().SetAsString(password);
			__dsp_cmd.getParameter(2).getValue().SetAsString(third);

			getConnection().execute(__dsp_cmd);
			DB_LoginWithReturnTypeReturns result = new DB_LoginWithReturnTypeReturns();
			result.UserID = __dsp_cmd.getParameter(3).getValue().GetAsInt32();
			result.UserType = __dsp_cmd.getParameter(4).getValue().GetAsInt32();
			result.SPID = __dsp_cmd.getParameter(5).getValue().GetAsInt32();
			result.returnValue = __dsp_cmd.getParameter(6).getValue().GetAsInt32();
			return result;
		}

		/**
		 * Sends the Sql string in slot 0 and returns the table from slot 1.
		 */
		public TDataSet DB_QuerySQL(String Sql)
			throws DBXException
		{
			DSRESTCommand __dsp_cmd = getConnection().CreateCommand();
			__dsp_cmd.setRequestType(DSHTTPRequestType.GET);
			__dsp_cmd.setText("TServerMethods2.DB_QuerySQL");
			__dsp_cmd.prepare(get_TServerMethods2_DB_QuerySQL_Metadata());
			__dsp_cmd.getParameter(0).getValue().SetAsString(Sql);

			getConnection().execute(__dsp_cmd);
			return (TDataSet)__dsp_cmd.getParameter(1).getValue().GetAsTable();
		}

		/**
		 * UserID goes into slot 0, and the table comes from slot 1.
		 */
		public TDataSet DB_ReadToken(int UserID)
			throws DBXException
		{
			DSRESTCommand __dsp_cmd = getConnection().CreateCommand();
			__dsp_cmd.setRequestType(DSHTTPRequestType.GET);
			__dsp_cmd.setText("TServerMethods2.DB_ReadToken");
			__dsp_cmd.prepare(get_TServerMethods2_DB_ReadToken_Metadata());
			__dsp_cmd.getParameter(0).getValue().SetAsInt32(UserID);

			getConnection().execute(__dsp_cmd);
			return (TDataSet)__dsp_cmd.getParameter(1).getValue().GetAsTable();
		}

		/**
		 * Two ints and RemoteID go into slots 0 to 2, and the Int32 result comes from slot 3.
		 */
		public int DB_RemoveFence(int HostID, int userID, String RemoteID)
			throws DBXException
		{
			DSRESTCommand __dsp_cmd = getConnection().CreateCommand();
			__dsp_cmd.setRequestType(DSHTTPRequestType.GET);
			__dsp_cmd.setText("TServerMethods2.DB_RemoveFence");
			__dsp_cmd.prepare(get_TServerMethods2_DB_RemoveFence_Metadata());
			__dsp_cmd.getParameter(0).getValue().SetAsInt32(HostID);
			__dsp_cmd.getParameter(1).getValue().SetAsInt32(userID);
			__dsp_cmd.getParameter(2).getValue().SetAsString(RemoteID);

			getConnection().execute(__dsp_cmd);
			return __dsp_cmd.getParameter(3).getValue().GetAsInt32();
		}

		/**
		 * Thirteen inputs go in metadata order. usertype is written with SetAsInt16 for its
		 * SmallInt entry, and the Int32 result comes from slot 13.
		 */
		public int DB_RentCst_Add(int SP_ID, String name, String cell, String card, int usertype, String wechat, String company, String title, String address, String tel_num, String email, String detail, String pic_url)
			throws DBXException
		{
			DSRESTCommand __dsp_cmd = getConnection().CreateCommand();
			__dsp_cmd.setRequestType(DSHTTPRequestType.GET);
			__dsp_cmd.setText("TServerMethods2.DB_RentCst_Add");
			__dsp_cmd.prepare(get_TServerMethods2_DB_RentCst_Add_Metadata());
			__dsp_cmd.getParameter(0).getValue().SetAsInt32(SP_ID);
			__dsp_cmd.getParameter(1).getValue().SetAsString(name);
			__dsp_cmd.getParameter(2).getValue().SetAsString(cell);
			__dsp_cmd.getParameter(3).getValue().SetAsString(card);
			__dsp_cmd.getParameter(4).getValue().SetAsInt16(usertype);
			__dsp_cmd.getParameter(5).getValue().SetAsString(wechat);
			__dsp_cmd.getParameter(6).getValue().SetAsString(company);
			__dsp_cmd.getParameter(7).getValue().SetAsString(title);
			__dsp_cmd.getParameter(8).getValue().SetAsString(address);
			__dsp_cmd.getParameter(9).getValue().SetAsString(tel_num);
			__dsp_cmd.getParameter(10).getValue().SetAsString(email);
			__dsp_cmd.getParameter(11).getValue().SetAsString(detail);
			__dsp_cmd.getParameter(12).getValue().SetAsString(pic_url);

			getConnection().execute(__dsp_cmd);
			return __dsp_cmd.getParameter(13).getValue().GetAsInt32();
		}

		/**
		 * Same slot sequence and setters as DB_RentCst_Add, with Cst_ID in slot 0 in place of
		 * SP_ID.
		 */
		public int DB_RentCst_Update(int Cst_ID, String name, String cell, String card, int usertype, String wechat, String company, String title, String address, String tel_num, String email, String detail, String pic_url)
			throws DBXException
		{
			DSRESTCommand __dsp_cmd = getConnection().CreateCommand();
			__dsp_cmd.setRequestType(DSHTTPRequestType.GET);
			__dsp_cmd.setText("TServerMethods2.DB_RentCst_Update");
			__dsp_cmd.prepare(get_TServerMethods2_DB_RentCst_Update_Metadata());
			__dsp_cmd.getParameter(0).getValue().SetAsInt32(Cst_ID);
			__dsp_cmd.getParameter(1).getValue().SetAsString(name);
			__dsp_cmd.getParameter(2).getValue().SetAsString(cell);
			__dsp_cmd.getParameter(3).getValue().SetAsString(card);
			__dsp_cmd.getParameter(4).getValue().SetAsInt16(usertype);
			__dsp_cmd.getParameter(5).getValue().SetAsString(wechat);
			__dsp_cmd.getParameter(6).getValue().SetAsString(company);
			__dsp_cmd.getParameter(7).getValue().SetAsString(title);
			__dsp_cmd.getParameter(8).getValue().SetAsString(address);
			__dsp_cmd.getParameter(9).getValue().SetAsString(tel_num);
			__dsp_cmd.getParameter(10).getValue().SetAsString(email);
			__dsp_cmd.getParameter(11).getValue().SetAsString(detail);
			__dsp_cmd.getParameter(12).getValue().SetAsString(pic_url);

			getConnection().execute(__dsp_cmd);
			return __dsp_cmd.getParameter(13).getValue().GetAsInt32();
		}

		/**
		 * Holder for DB_RentSP_Add: Rent_SP_ID comes from slot 14, and returnValue from slot 15.
		 */
		public static class DB_RentSP_AddReturns
		{
			public int Rent_SP_ID;
			public int returnValue;
		}
		/**
		 * Writes fourteen values into slots 0 to 13, with spType and UP_ID as Int32 in slots 3 and
		 * 4. It then reads Rent_SP_ID and the unnamed result from slots 14 and 15.
		 */
		public DB_RentSP_AddReturns DB_RentSP_Add(String name, String cell, String card, int spType, int UP_ID, String wechat, String company, String title, String address, String account, String tel_num, String email, String detail, String pic_url)
			throws DBXException
		{
			DSRESTCommand __dsp_cmd = getConnection().CreateCommand();
			__dsp_cmd.setRequestType(DSHTTPRequestType.GET);
			__dsp_cmd.setText("TServerMethods2.DB_RentSP_Add");
			__dsp_cmd.prepare(get_TServerMethods2_DB_RentSP_Add_Metadata());
			__dsp_cmd.getParameter(0).getValue().SetAsString(name);
			__dsp_cmd.getParameter(1).getValue().SetAsString(cell);
			__dsp_cmd.getParameter(2).getValue().SetAsString(card);
			__dsp_cmd.getParameter(3).getValue().SetAsInt32(spType);
			__dsp_cmd.getParameter(4).getValue().SetAsInt32(UP_ID);
			__dsp_cmd.getParameter(5).getValue().SetAsString(wechat);
			__dsp_cmd.getParameter(6).getValue().SetAsString(company);
			__dsp_cmd.getParameter(7).getValue().SetAsString(title);
			__dsp_cmd.getParameter(8).getValue().SetAsString(address);
			__dsp_cmd.getParameter(9).getValue().SetAsString(account);
			__dsp_cmd.getParameter(10).getValue().SetAsString(tel_num);
			__dsp_cmd.getParameter(11).getValue().SetAsString(email);
			__dsp_cmd.getParameter(12).getValue().SetAsString(detail);
			__dsp_cmd.getParameter(13).getValue().SetAsString(pic_url);

			getConnection().execute(__dsp_cmd);
			DB_RentSP_AddReturns result = new DB_RentSP_AddReturns();
			result.Rent_SP_ID = __dsp_cmd.getParameter(14).getValue().GetAsInt32();
			result.returnValue = __dsp_cmd.getParameter(15).getValue().GetAsInt32();
			return result;
		}

		/**
		 * Takes Rent_SP_ID as an input in slot 0, so each field sits one slot later than in
		 * DB_RentSP_Add. The Int32 result is read from slot 15.
		 */
		public int DB_RentSP_Update(int Rent_SP_ID, String name, String cell, String card, int spType, int UP_ID, String wechat, String company, String title, String address, String account, String tel_num, String email, String detail, String pic_url)
			throws DBXException
		{
			DSRESTCommand __dsp_cmd = getConnection().CreateCommand();
			__dsp_cmd.setRequestType(DSHTTPRequestType.GET);
			__dsp_cmd.setText("TServerMethods2.DB_RentSP_Update");
			__dsp_cmd.prepare(get_TServerMethods2_DB_RentSP_Update_Metadata());
			__dsp_cmd.getParameter(0).getValue().SetAsInt32(Rent_SP_ID);
			__dsp_cmd.getParameter(1).getValue().SetAsString(name);
			__dsp_cmd.getParameter(2).getValue().SetAsString(cell);
			__dsp_cmd.getParameter(3).getValue().SetAsString(card);
			__dsp_cmd.getParameter(4).getValue().SetAsInt32(spType);
			__dsp_cmd.getParameter(5).getValue().SetAsInt32(UP_ID);
			__dsp_cmd.getParameter(6).getValue().SetAsString(wechat);
			__dsp_cmd.getParameter(7).getValue().SetAsString(company);
			__dsp_cmd.getParameter(8).getValue().SetAsString(title);
			__dsp_cmd.getParameter(9).getValue().SetAsString(address);
			__dsp_cmd.getParameter(10).getValue().SetAsString(account);
			__dsp_cmd.getParameter(11).getValue().SetAsString(tel_num);
			__dsp_cmd.getParameter(12).getValue().SetAsString(email);
			__dsp_cmd.getParameter(13).getValue().SetAsString(detail);
			__dsp_cmd.getParameter(14).getValue().SetAsString(pic_url);

			getConnection().execute(__dsp_cmd);
			return __dsp_cmd.getParameter(15).getValue().GetAsInt32();
		}

		/**
		 * Two ints and eight strings go into slots 0 to 9, and the Int32 result comes from slot
		 * 10.
		 */
		public int DB_RentSP_Vehicle_AddRemote(int OEM_ID, int SP_ID, String RemoteID, String VIN, String CellNum, String SIMNum, String OEM, String Veh_Type, String Veh_Spec, String Veh_SysType)
			throws DBXException
		{
			DSRESTCommand __dsp_cmd = getConnection().CreateCommand();
			__dsp_cmd.setRequestType(DSHTTPRequestType.GET);
			__dsp_cmd.setText("TServerMethods2.DB_RentSP_Vehicle_AddRemote");
			__dsp_cmd.prepare(get_TServerMethods2_DB_RentSP_Vehicle_AddRemote_Metadata());
			__dsp_cmd.getParameter(0).getValue().SetAsInt32(OEM_ID);
			__dsp_cmd.getParameter(1).getValue().SetAsInt32(SP_ID);
			__dsp_cmd.getParameter(2).getValue().SetAsString(RemoteID);
			__dsp_cmd.getParameter(3).getValue().SetAsString(VIN);
			__dsp_cmd.getParameter(4).getValue().SetAsString(CellNum);
			__dsp_cmd.getParameter(5).getValue().SetAsString(SIMNum);
			__dsp_cmd.getParameter(6).getValue().SetAsString(OEM);
			__dsp_cmd.getParameter(7).getValue().SetAsString(Veh_Type);
			__dsp_cmd.getParameter(8).getValue().SetAsString(Veh_Spec);
			__dsp_cmd.getParameter(9).getValue().SetAsString(Veh_SysType);

			getConnection().execute(__dsp_cmd);
			return __dsp_cmd.getParameter(10).getValue().GetAsInt32();
		}

		/**
		 * Fills the same ten slots with the same setters as DB_RentSP_Vehicle_AddRemote; only the
		 * command text differs.
		 */
		public int DB_RentSP_Vehicle_BindRemote(int OEM_ID, int SP_ID, String RemoteID, String VIN, String CellNum, String SIMNum, String OEM, String Veh_Type, String Veh_Spec, String Veh_SysType)
			throws DBXException
		{
			DSRESTCommand __dsp_cmd = getConnection().CreateCommand();
			__dsp_cmd.setRequestType(DSHTTPRequestType.GET);
			__dsp_cmd.setText("TServerMethods2.DB_RentSP_Vehicle_BindRemote");
			__dsp_cmd.prepare(get_TServerMethods2_DB_RentSP_Vehicle_BindRemote_Metadata());
			__dsp_cmd.getParameter(0).getValue().SetAsInt32(OEM_ID);
			__dsp_cmd.getParameter(1).getValue().SetAsInt32(SP_ID);
			__dsp_cmd.getParameter(2).getValue().SetAsString(RemoteID);
			__dsp_cmd.getParameter(3).getValue().SetAsString(VIN);
			__dsp_cmd.getParameter(4).getValue().SetAsString(CellNum);
			__dsp_cmd.getParameter(5).getValue().SetAsString(SIMNum);
			__dsp_cmd.getParameter(6).getValue().SetAsString(OEM);
			__dsp_cmd.getParameter(7).getValue().SetAsString(Veh_Type);
			__dsp_cmd.getParameter(8).getValue().SetAsString(Veh_Spec);
			__dsp_cmd.getParameter(9).getValue().SetAsString(Veh_SysType);

			getConnection().execute(__dsp_cmd);
			return __dsp_cmd.getParameter(10).getValue().GetAsInt32();
		}

		/**
		 * Two ints go into slots 0 and 1, and the table comes from slot 2.
		 */
		public TDataSet DB_RentSP_Vehicle_BindState(int OEM_ID, int SP_ID)
			throws DBXException
		{
			DSRESTCommand __dsp_cmd = getConnection().CreateCommand();
			__dsp_cmd.setRequestType(DSHTTPRequestType.GET);
			__dsp_cmd.setText("TServerMethods2.DB_RentSP_Vehicle_BindState");
			__dsp_cmd.prepare(get_TServerMethods2_DB_RentSP_Vehicle_BindState_Metadata());
			__dsp_cmd.getParameter(0).getValue().SetAsInt32(OEM_ID);
			__dsp_cmd.getParameter(1).getValue().SetAsInt32(SP_ID);

			getConnection().execute(__dsp_cmd);
			return (TDataSet)__dsp_cmd.getParameter(2).getValue().GetAsTable();
		}

		/**
		 * The int, the VIN and newNum go into slots 0 to 2, and the Int32 result comes from slot
		 * 3.
		 */
		public int DB_RentSP_Vehicle_UpdateNum(int Rent_SP_ID, String VIN, String newNum)
			throws DBXException
		{
			DSRESTCommand __dsp_cmd = getConnection().CreateCommand();
			__dsp_cmd.setRequestType(DSHTTPRequestType.GET);
			__dsp_cmd.setText("TServerMethods2.DB_RentSP_Vehicle_UpdateNum");
			__dsp_cmd.prepare(get_TServerMethods2_DB_RentSP_Vehicle_UpdateNum_Metadata());
			__dsp_cmd.getParameter(0).getValue().SetAsInt32(Rent_SP_ID);
			__dsp_cmd.getParameter(1).getValue().SetAsString(VIN);
			__dsp_cmd.getParameter(2).getValue().SetAsString(newNum);

			getConnection().execute(__dsp_cmd);
			return __dsp_cmd.getParameter(3).getValue().GetAsInt32();
		}

		/**
		 * The doubles lon, lat and fence_threshold use SetAsDouble at slots 3, 4 and 7. The other
		 * five inputs go in through their matching setters, and the Int32 result comes from slot
		 * 8.
		 */
		public int DB_ResetFence(int HostID, int userID, String RemoteID, double lon, double lat, int fence_type, String fence_params, double fence_threshold)
			throws DBXException
		{
			DSRESTCommand __dsp_cmd = getConnection().CreateCommand();
			__dsp_cmd.setRequestType(DSHTTPRequestType.GET);
			__dsp_cmd.setText("TServerMethods2.DB_ResetFence");
			__dsp_cmd.prepare(get_TServerMethods2_DB_ResetFence_Metadata());
			__dsp_cmd.getParameter(0).getValue().SetAsInt32(HostID);
			__dsp_cmd.getParameter(1).getValue().SetAsInt32(userID);
			__dsp_cmd.getParameter(2).getValue().SetAsString(RemoteID);
			__dsp_cmd.getParameter(3).getValue().SetAsDouble(lon);
			__dsp_cmd.getParameter(4).getValue().SetAsDouble(lat);
			__dsp_cmd.getParameter(5).getValue().SetAsInt32(fence_type);
			__dsp_cmd.getParameter(6).getValue().SetAsString(fence_params);
			__dsp_cmd.getParameter(7).getValue().SetAsDouble(fence_threshold);

			getConnection().execute(__dsp_cmd);
			return __dsp_cmd.getParameter(8).getValue().GetAsInt32();
		}

		/**
		 * Same slot layout and setters as DB_ResetFence; the command text selects the other remote
		 * method.
		 */
		public int DB_SetFence(int HostID, int userID, String RemoteID, double lon, double lat, int fence_type, String fence_params, double fence_threshold)
			throws DBXException
		{
			DSRESTCommand __dsp_cmd = getConnection().CreateCommand();
			__dsp_cmd.setRequestType(DSHTTPRequestType.GET);
			__dsp_cmd.setText("TServerMethods2.DB_SetFence");
			__dsp_cmd.prepare(get_TServerMethods2_DB_SetFence_Metadata());
			__dsp_cmd.getParameter(0).getValue().SetAsInt32(HostID);
			__dsp_cmd.getParameter(1).getValue().SetAsInt32(userID);
			__dsp_cmd.getParameter(2).getValue().SetAsString(RemoteID);
			__dsp_cmd.getParameter(3).getValue().SetAsDouble(lon);
			__dsp_cmd.getParameter(4).getValue().SetAsDouble(lat);
			__dsp_cmd.getParameter(5).getValue().SetAsInt32(fence_type);
			__dsp_cmd.getParameter(6).getValue().SetAsString(fence_params);
			__dsp_cmd.getParameter(7).getValue().SetAsDouble(fence_threshold);

			getConnection().execute(__dsp_cmd);
			return __dsp_cmd.getParameter(8).getValue().GetAsInt32();
		}

		/**
		 * The cell string goes into slot 0, and the Int32 result comes from slot 1.
		 */
		public int DB_UserValid(String cell)
			throws DBXException
		{
			DSRESTCommand __dsp_cmd = getConnection().CreateCommand();
			__dsp_cmd.setRequestType(DSHTTPRequestType.GET);
			__dsp_cmd.setText("TServerMethods2.DB_UserValid");
			__dsp_cmd.prepare(get_TServerMethods2_DB_UserValid_Metadata());
			__dsp_cmd.getParameter(0).getValue().SetAsString(cell);

			getConnection().execute(__dsp_cmd);
			return __dsp_cmd.getParameter(1).getValue().GetAsInt32();
		}

		/**
		 * UserID and the four token strings go into slots 0 to 4, and the Int32 result comes from
		 * slot 5.
		 */
		public int DB_WriteToken(int UserID, String token1, String token2, String token3, String token4)
			throws DBXException
		{
			DSRESTCommand __dsp_cmd = getConnection().CreateCommand();
			__dsp_cmd.setRequestType(DSHTTPRequestType.GET);
			__dsp_cmd.setText("TServerMethods2.DB_WriteToken");
			__dsp_cmd.prepare(get_TServerMethods2_DB_WriteToken_Metadata());
			__dsp_cmd.getParameter(0).getValue().SetAsInt32(UserID);
			__dsp_cmd.getParameter(1).getValue().SetAsString(token1);
			__dsp_cmd.getParameter(2).getValue().SetAsString(token2);
			__dsp_cmd.getParameter(3).getValue().SetAsString(token3);
			__dsp_cmd.getParameter(4).getValue().SetAsString(token4);

			getConnection().execute(__dsp_cmd);
			return __dsp_cmd.getParameter(5).getValue().GetAsInt32();
		}

		/**
		 * Round-trips one string: it writes slot 0 and reads slot 1 back with GetAsString.
		 */
		public String EchoString(String Value)
			throws DBXException
		{
			DSRESTCommand __dsp_cmd = getConnection().CreateCommand();
			__dsp_cmd.setRequestType(DSHTTPRequestType.GET);
			__dsp_cmd.setText("TServerMethods2.EchoString");
			__dsp_cmd.prepare(get_TServerMethods2_EchoString_Metadata());
			__dsp_cmd.getParameter(0).getValue().SetAsString(Value);

			getConnection().execute(__dsp_cmd);
			return __dsp_cmd.getParameter(1).getValue().GetAsString();
		}

		/**
		 * Uses the same slots as EchoString. This method only copies slot 1 out, so any change to
		 * the value is made by the remote side.
		 */
		public String ReverseString(String Value)
			throws DBXException
		{
			DSRESTCommand __dsp_cmd = getConnection().CreateCommand();
			__dsp_cmd.setRequestType(DSHTTPRequestType.GET);
			__dsp_cmd.setText("TServerMethods2.ReverseString");
			__dsp_cmd.prepare(get_TServerMethods2_ReverseString_Metadata());
			__dsp_cmd.getParameter(0).getValue().SetAsString(Value);

			getConnection().execute(__dsp_cmd);
			return __dsp_cmd.getParameter(1).getValue().GetAsString();
		}

	}

}
